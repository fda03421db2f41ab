/*
 * Plain holder of five account money figures: usable balance, refundable, refunded, in-progress
 * refund and recharged amounts. Each is a double with a matching getter and setter, and an unset
 * figure reads 0.0.
 */
package com.lorrinor.carpiles.beans;

/**
 * 余额提醒
 */

public class RefoundInfo {

    /**
     * useableBalance : 3003
     * canRefundMoney : 3003.28
     * hasRefundMoney : 3003.66
     * handingRefundMoney : 3003.22
     * rechargeMoney : 3003.44
     */

    private double useableBalance;
    /**
     * As a double, a value such as 3003.28 is stored as a binary approximation, so adding several
     * fields can show small rounding drift.
     */
    private double canRefundMoney;
    private double hasRefundMoney;
    private double handingRefundMoney;
    /**
     * Stored independently. Nothing here derives canRefundMoney or useableBalance from this or
     * from the refund amounts.
     */
    private double rechargeMoney;

    public double getUseableBalance() {
        return useableBalance;
    }

    public void setUseableBalance(double useableBalance) {
        this.useableBalance = useableBalance;
    }

    public double getCanRefundMoney() {
        return canRefundMoney;
    }

    public void setCanRefundMoney(double canRefundMoney) {
        this.canRefundMoney = canRefundMoney;
    }

    public double getHasRefundMoney() {
        return hasRefundMoney;
    }

    public void setHasRefundMoney(double hasRefundMoney) {
        this.hasRefundMoney = hasRefundMoney;
    }

    public double getHandingRefundMoney() {
        return handingRefundMoney;
    }

    public void setHandingRefundMoney(double handingRefundMoney) {
        this.handingRefundMoney = handingRefundMoney;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
