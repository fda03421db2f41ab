/*
 * Holds the three balances as Float objects, so a balance with no value stays null rather than 0.
 */
package com.lorrinor.carpiles.beans;

/**
 * 账户余额: user/account
 */
public class Account {

    private Float useableBalance;
    private Float secondBalance;
    private Float freezeMoney;

    public Float getUseableBalance() {
        return useableBalance;
    }

    public Float getSecondBalance() {
        return secondBalance;
    }

    public Float getFreezeMoney() {
        return freezeMoney;
    }
}
