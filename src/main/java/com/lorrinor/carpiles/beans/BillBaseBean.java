package com.lorrinor.carpiles.beans;

/**
 * 账单流水的基类
 */
public class BillBaseBean {
}
