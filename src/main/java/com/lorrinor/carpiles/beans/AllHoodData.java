/*
 * Holds a paged result: a total count plus one page of StationAppInfoVo rows.
 */
package com.lorrinor.carpiles.beans;

import java.util.ArrayList;

/**
 * 全部数据
 */

public class AllHoodData {
    public int total;
    public ArrayList<StationAppInfoVo> rows;
}
