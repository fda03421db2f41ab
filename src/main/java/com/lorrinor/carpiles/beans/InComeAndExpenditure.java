/*
 * Paged list whose rows are typed as BillBaseBean, so RechargeVo and ConsumptionVo entries can
 * share one list.
 */
package com.lorrinor.carpiles.beans;

import java.util.ArrayList;

public class InComeAndExpenditure {
    public int total;
    public ArrayList<BillBaseBean> rows;
}
