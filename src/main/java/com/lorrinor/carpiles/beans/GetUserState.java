package com.lorrinor.carpiles.beans;

/*
0 空闲 可提现
1 退款中 冻结
*/
public class GetUserState {
    public int chargeState;
    public int userState;
}
