/*
 * Pairs an integer result code with a PileAppVo payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheGetPileInfo {
    public int code;
    public PileAppVo data;
}
