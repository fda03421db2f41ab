/*
 * Wraps one page of consumption records as content; each ContentBean row holds the order serial,
 * end time, amounts of money, power and balance. Only getters exist, so reflection on the fields
 * fills them from the JSON.
 */
package com.lorrinor.carpiles.beans;

import java.util.List;

/**
 * 消费记录: user/consumption (分页)
 */
public class ConsumptionList {

    /**
     * Stays null when the answer has no content key, so a caller must check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String serialNumber;
        private String endTime;
        private double money;
        private double moneyUse;
        private double secondMoneyUse;
        private double chargeElectricity;
        private double balance;

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getMoney() {
            return money;
        }

        public double getMoneyUse() {
            return moneyUse;
        }

        public double getSecondMoneyUse() {
            return secondMoneyUse;
        }

        public double getChargeElectricity() {
            return chargeElectricity;
        }

        public double getBalance() {
            return balance;
        }
    }
}
