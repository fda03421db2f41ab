/*
 * A withdrawal channel whose type, channel and account are set only by the constructor and never
 * changed afterwards.
 */
package com.lorrinor.carpiles.beans;

/**
 * 提现通道: channel ALI / WX, type -1 为未绑定的微信
 */
public class CashVo {

    private int type;
    private String channel;
    private String account;

    public CashVo(int type, String channel, String account) {
        this.type = type;
        this.channel = channel;
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    public String getAccount() {
        return account;
    }
}
