/*
 * Describes a charging pile through public fields, with getters and setters for most of them. Two
 * static helpers turn numeric codes into Chinese display labels. userState, state, chargeTimeDesc
 * and chargeAutoDesc have no accessors and are read or written directly. Unset object fields, such
 * as the BigDecimal charges and gunIdList, stay null, while the primitive fields read 0.
 */
package com.lorrinor.carpiles.beans;

import java.math.BigDecimal;
import java.util.Set;

public class PileAppVo {
    public String stationId;//电站ID
    /**
     * Held as a byte so it can be passed straight to the static getPileType(byte) helper to get a
     * label.
     */
    public byte pileType;//充电桩类型(1直流 2交流 3交直流一体)
    public String pileVersion;//版本
    public float power;//充电功率
    public byte outType;//输出方式
    public byte serviceType;//服务类型
    public byte cardType;//刷卡类型
    public byte openTime;//24小时开放
    public int ratedVoltage;//额定电压
    public int ratedCurrent;//额定电流
    public int chargeVoltage;
    public int chargeCurrent;
    public int userState;
    public String pileId;
    /**
     * A String here, while getStringByState takes an int, so it must be parsed first. For example,
     * Integer.parseInt("4") gives 4, which maps to "充电中".
     */
    public String state;
    /**
     * A Set, so a repeated gun id is kept only once. Iteration order depends on the Set
     * implementation that is stored.
     */
    public Set<Byte> gunIdList;//充电枪ID列表
    public BigDecimal electricCharge;   //实时电费
    public BigDecimal serviceCharge; //实时服务费
    public BigDecimal parkingCharge;//实时停车费
    public String chargeTimeDesc;
    public String chargeAutoDesc;//充电方式 1:"自动充满",2:"时间充满"
    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public byte getOutType() {
        return outType;
    }

    public void setOutType(byte outType) {
        this.outType = outType;
    }

    public byte getServiceType() {
        return serviceType;
    }

    public void setServiceType(byte serviceType) {
        this.serviceType = serviceType;
    }

    public byte getCardType() {
        return cardType;
    }

    public void setCardType(byte cardType) {
        this.cardType = cardType;
    }

    public byte getOpenTime() {
        return openTime;
    }

    public void setOpenTime(byte openTime) {
        this.openTime = openTime;
    }

    public int getRatedVoltage() {
        return ratedVoltage;
    }

    public void setRatedVoltage(int ratedVoltage) {
        this.ratedVoltage = ratedVoltage;
    }

    public int getRatedCurrent() {
        return ratedCurrent;
    }

    public void setRatedCurrent(int ratedCurrent) {
        this.ratedCurrent = ratedCurrent;
    }

    public int getChargeVoltage() {
        return chargeVoltage;
    }

    public void setChargeVoltage(int chargeVoltage) {
        this.chargeVoltage = chargeVoltage;
    }

    public int getChargeCurrent() {
        return chargeCurrent;
    }

    public void setChargeCurrent(int chargeCurrent) {
        this.chargeCurrent = chargeCurrent;
    }

    public BigDecimal getElectricCharge() {
        return electricCharge;
    }

    public void setElectricCharge(BigDecimal electricCharge) {
        this.electricCharge = electricCharge;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public BigDecimal getParkingCharge() {
        return parkingCharge;
    }

    public void setParkingCharge(BigDecimal parkingCharge) {
        this.parkingCharge = parkingCharge;
    }


    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public byte getPileType() {
        return pileType;
    }

    public void setPileType(byte pileType) {
        this.pileType = pileType;
    }

    public String getPileVersion() {
        return pileVersion;
    }

    public void setPileVersion(String pileVersion) {
        this.pileVersion = pileVersion;
    }

    public Set<Byte> getGunIdList() {
        return gunIdList;
    }

    public void setGunIdList(Set<Byte> gunIdList) {
        this.gunIdList = gunIdList;
    }

    /**
     * Maps the codes 0 to 6 onto fixed labels. Any other value, including negatives, falls to the
     * default branch. For example, getStringByState(7) returns "未知", so the result is never null.
     */
    public static String getStringByState(int state) {
        String content;
        switch (state) {
            case 0:
                content = "脱机";
                break;
            case 1:
                content = "空闲";
                break;
            case 2:
                content = "握手";
                break;
            case 3:
                content = "配置";
                break;
            case 4:
                content = "充电中";
                break;
            case 5:
                content = "结束";
                break;
            case 6:
                content = "故障";
                break;
            default:
                content = "未知";
                break;
        }
        return content;
    }

    /**
     * This static overload has the same name as the instance getter getPileType() and differs only
     * by its byte parameter. Codes 1, 2 and 3 return a label. Any other byte, such as 0, matches
     * no case and has no default, so the method returns null and callers must check for it.
     */
    public static String getPileType(byte pileType) {
        String type = null;
        switch (pileType) {
            case 0x01:
                type = "直流";
                break;
            case 0x02:
                type = "交流";
                break;
            case 0x03:
                type = "交直流一体";
                break;
        }
        return type;
    }
}
