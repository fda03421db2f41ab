package com.lorrinor.carpiles.beans;

/**
 * 退款状态: 1 失败, 2 成功, 3 处理中
 */
public class RefundState {

    private int state;

    public int getState() {
        return state;
    }
}
