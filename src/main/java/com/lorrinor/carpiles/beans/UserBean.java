/*
 * Plain user record with public fields only. The money values balance and freezeMoney are float,
 * unlike the BigDecimal price in StationVo.
 */
package com.lorrinor.carpiles.beans;

public class UserBean {
    public String nickname;
    public float balance;
    public String address;
    public String headurl;
    public String phoneNumber;
    public String userState;
    public float freezeMoney;
    public String email;
    public String iDcard;
    public String name;
    public String userId;
    public String token;
}
