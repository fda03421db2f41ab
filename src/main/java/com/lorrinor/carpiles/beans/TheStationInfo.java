/*
 * Pairs an integer result code with a StationAppInfoVo payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheStationInfo {
    public int code;
    public StationAppInfoVo data;
}
