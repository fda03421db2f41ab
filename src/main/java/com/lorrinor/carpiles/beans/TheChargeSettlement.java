/*
 * Pairs an integer result code with a ChargeSettlementVo payload object.
 */
package com.lorrinor.carpiles.beans;

import com.lorrinor.carpiles.vo.ChargeSettlementVo;

public class TheChargeSettlement {
    public int code;
    public ChargeSettlementVo data;
}
