package com.lorrinor.carpiles.event;

import com.lorrinor.carpiles.beans.CashVo;

/**
 * 微信授权绑定的结果, 由 WXEntryActivity 经 EventBus 发出
 */
public class AuthMessage {

    private CashVo cashVo;

    public AuthMessage(CashVo cashVo) {
        this.cashVo = cashVo;
    }
}
