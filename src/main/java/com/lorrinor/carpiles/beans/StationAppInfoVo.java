/*
 * Carries one station's details as plain fields: identity, location, pile counts, the sets of pile
 * types, powers and currents, an image URL and three charges. Every field is public and also has a
 * getter and setter, so direct access and the accessors read and write the same value. No method
 * validates, converts or derives anything.
 */
package com.lorrinor.carpiles.beans;

import java.util.Collection;

public class StationAppInfoVo {
    public String stationId;   //站点id
    public String name;        //站点名称
    public String address;     //地址
    /**
     * Coordinates and both pile counts are kept as text, not numbers. Any distance or count
     * arithmetic has to parse them first and handle null or non-numeric values.
     */
    public String pileLongitde; //经度
    public String pileLatitude; //纬度
    public String pileNum;     //充电桩数
    public String freePileNum; //空闲桩数
    /**
     * The three collections are stored by reference. Setters keep the caller's object and getters
     * hand back that same object, so a change made on either side shows up here.
     */
    public Collection<Integer> pileTypes;   //充电桩的类型
    public Collection<Integer> powers;        //充电桩的功率
    public Collection<Integer> chargeCurrents; //充电桩的充电电流
    public String stationImgUrl;   //站点图片url
    /**
     * The three charges are also text, while StationVo keeps its charges as Double and its current
     * price as BigDecimal.
     */
    public String electricCharge;  //电费
    public String serviceCharge;   //服务费
    public String parkingCharge;   //停车费

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPileLongitde() {
        return pileLongitde;
    }

    public void setPileLongitde(String pileLongitde) {
        this.pileLongitde = pileLongitde;
    }

    public String getPileLatitude() {
        return pileLatitude;
    }

    public void setPileLatitude(String pileLatitude) {
        this.pileLatitude = pileLatitude;
    }

    public String getPileNum() {
        return pileNum;
    }

    public void setPileNum(String pileNum) {
        this.pileNum = pileNum;
    }

    public String getFreePileNum() {
        return freePileNum;
    }

    public void setFreePileNum(String freePileNum) {
        this.freePileNum = freePileNum;
    }

    public Collection<Integer> getPileTypes() {
        return pileTypes;
    }

    public void setPileTypes(Collection<Integer> pileTypes) {
        this.pileTypes = pileTypes;
    }

    public Collection<Integer> getPowers() {
        return powers;
    }

    public void setPowers(Collection<Integer> powers) {
        this.powers = powers;
    }

    public Collection<Integer> getChargeCurrents() {
        return chargeCurrents;
    }

    public void setChargeCurrents(Collection<Integer> chargeCurrents) {
        this.chargeCurrents = chargeCurrents;
    }

    public String getStationImgUrl() {
        return stationImgUrl;
    }

    public void setStationImgUrl(String stationImgUrl) {
        this.stationImgUrl = stationImgUrl;
    }

    public String getElectricCharge() {
        return electricCharge;
    }

    public void setElectricCharge(String electricCharge) {
        this.electricCharge = electricCharge;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getParkingCharge() {
        return parkingCharge;
    }

    public void setParkingCharge(String parkingCharge) {
        this.parkingCharge = parkingCharge;
    }
}
