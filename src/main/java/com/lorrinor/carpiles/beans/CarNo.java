package com.lorrinor.carpiles.beans;

/**
 * The body of user/updateUserCar: {"carNo": plate}.
 */
public class CarNo {
    private String carNo;

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
