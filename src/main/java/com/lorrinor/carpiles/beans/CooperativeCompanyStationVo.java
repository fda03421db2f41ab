/*
 * Pairs a cooperative company's station record with its pile counts under one name, using two
 * static nested beans. The outer object only stores references to them. Callers reach station
 * fields through getCooperativeCompanyStation() and counts through
 * getCooperativeCompanyPileCountVo(), and either returns null until its setter is called. Because
 * the nested classes are static, each can be created on its own, without an outer instance. All
 * nested fields are primitives or Strings, so unset numbers read as 0, unset booleans as false,
 * and unset text as null.
 */
package com.lorrinor.carpiles.beans;

public class CooperativeCompanyStationVo {
    private String name;
    /**
     * Null until setCooperativeCompanyStation is called, so callers must check it before reading
     * station fields.
     */
    private CooperativeCompanyStationBean cooperativeCompanyStation;
    private CooperativeCompanyPileCountVoBean cooperativeCompanyPileCountVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CooperativeCompanyStationBean getCooperativeCompanyStation() {
        return cooperativeCompanyStation;
    }

    public void setCooperativeCompanyStation(CooperativeCompanyStationBean cooperativeCompanyStation) {
        this.cooperativeCompanyStation = cooperativeCompanyStation;
    }

    public CooperativeCompanyPileCountVoBean getCooperativeCompanyPileCountVo() {
        return cooperativeCompanyPileCountVo;
    }

    public void setCooperativeCompanyPileCountVo(CooperativeCompanyPileCountVoBean cooperativeCompanyPileCountVo) {
        this.cooperativeCompanyPileCountVo = cooperativeCompanyPileCountVo;
    }

    /**
     * Station details: address, image, coordinates, rates, contacts and flags, each with a plain
     * getter and setter.
     */
    public static class CooperativeCompanyStationBean {
        private String address;
        /**
         * A primitive boolean that reads false when never set, so "unavailable" and "not provided"
         * look the same.
         */
        private boolean available;
        private String imgUrl;
        private String name;
        /**
         * The company id is an int, while the station id just below is a String, so the two cannot
         * be compared directly.
         */
        private int cooperativeCompanyId;
        private String stationId;
        private double serviceCharge;
        /**
         * getPileLongitde and setPileLongitde share this spelling, so renaming it means changing
         * the field and both accessors together.
         */
        private double pileLongitde;
        /**
         * electricCharge1 to electricCharge4 are four independent doubles, declared out of numeric
         * order. Nothing here derives one from another or chooses among them.
         */
        private double electricCharge3;
        private double electricCharge2;
        private double electricCharge1;
        /**
         * Set on its own; it is not computed from electricCharge1 to electricCharge4. The
         * pile-count bean has a separate field with the same name, and nothing keeps the two
         * equal.
         */
        private double curElectricCharge;
        private double electricCharge4;
        private double pileLatitude;
        private String electricTime;
        private String linkman;
        private String linkphone;
        private String registerTime;
        /**
         * A primitive int, so an unset value reads as 0.
         */
        private int serviceType;
        private double parkingCharge;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public int getCooperativeCompanyId() {
            return cooperativeCompanyId;
        }

        public void setCooperativeCompanyId(int cooperativeCompanyId) {
            this.cooperativeCompanyId = cooperativeCompanyId;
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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public double getPileLongitde() {
            return pileLongitde;
        }

        public void setPileLongitde(double pileLongitde) {
            this.pileLongitde = pileLongitde;
        }

        public double getPileLatitude() {
            return pileLatitude;
        }

        public void setPileLatitude(double pileLatitude) {
            this.pileLatitude = pileLatitude;
        }

        public double getElectricCharge1() {
            return electricCharge1;
        }

        public void setElectricCharge1(double electricCharge1) {
            this.electricCharge1 = electricCharge1;
        }

        public double getElectricCharge2() {
            return electricCharge2;
        }

        public void setElectricCharge2(double electricCharge2) {
            this.electricCharge2 = electricCharge2;
        }

        public double getElectricCharge3() {
            return electricCharge3;
        }

        public void setElectricCharge3(double electricCharge3) {
            this.electricCharge3 = electricCharge3;
        }

        public double getElectricCharge4() {
            return electricCharge4;
        }

        public void setElectricCharge4(double electricCharge4) {
            this.electricCharge4 = electricCharge4;
        }

        public String getElectricTime() {
            return electricTime;
        }

        public void setElectricTime(String electricTime) {
            this.electricTime = electricTime;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public double getParkingCharge() {
            return parkingCharge;
        }

        public void setParkingCharge(double parkingCharge) {
            this.parkingCharge = parkingCharge;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public void setLinkphone(String linkphone) {
            this.linkphone = linkphone;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public double getCurElectricCharge() {
            return curElectricCharge;
        }

        public void setCurElectricCharge(double curElectricCharge) {
            this.curElectricCharge = curElectricCharge;
        }
    }

    /**
     * Per-station pile counts and a current rate, held as primitives that default to 0.
     */
    public static class CooperativeCompanyPileCountVoBean {
        /**
         * Stored as set, not computed. Nothing ensures it equals dcPileCount + acPileCount; for
         * example, 5, 2 and 2 can all be stored together.
         */
        private int allCount;
        private double curElectricCharge;
        private int dcPileCount;
        private int acPileCount;


        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public double getCurElectricCharge() {
            return curElectricCharge;
        }

        public void setCurElectricCharge(double curElectricCharge) {
            this.curElectricCharge = curElectricCharge;
        }

        public int getDcPileCount() {
            return dcPileCount;
        }

        public void setDcPileCount(int dcPileCount) {
            this.dcPileCount = dcPileCount;
        }

        public int getAcPileCount() {
            return acPileCount;
        }

        public void setAcPileCount(int acPileCount) {
            this.acPileCount = acPileCount;
        }
    }

}
