/*
 * The logged-in user's profile. id, mobile and nickName are read-only, while name, idcard, carNo
 * and picture have setters, so the app can change them after an edit and save the same object
 * again.
 */
package com.lorrinor.carpiles.beans;

/**
 * The logged-in user, as user/userInfo gives it and the app saves it.
 */
public class UserInfo {
    private String id;
    private String mobile;
    private String name;
    private String nickName;
    private String idcard;
    private String carNo;
    private String picture;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * Each setter only assigns its field; sending the change to the server or saving it is left to
     * the caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
