/*
 * Pairs an integer result code with a PileRealInfoVo payload object.
 */
package com.lorrinor.carpiles.beans;

import com.lorrinor.carpiles.vo.PileRealInfoVo;

public class ThePileRealInfo {
    public int code;
    public PileRealInfoVo data;
}
