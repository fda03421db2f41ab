/*
 * Groups what a station listing shows: free-text tags, a current combined price with the time it
 * was estimated for, a pile-count summary and the station record itself. The outer class only
 * holds references to two static nested classes, PileCountVoBean and StationBean. These are filled
 * separately and attached through setPileCountVo and setStation. No method computes or checks
 * anything; every value, including the price, is set by whoever builds the object. A fresh
 * instance has both nested references null until they are set.
 */
package com.lorrinor.carpiles.beans;

import java.math.BigDecimal;

public class StationVo {
    private String tags;	//标签
    /**
     * BigDecimal keeps the combined price exact in decimal, unlike the Double charges in
     * StationBean. Nothing here links it to those fields, so a caller that sums electric and
     * service charges from StationBean must do the conversion itself.
     */
    private BigDecimal currentPrice; //当前电费+服务费
    /**
     * Stored as a display string rather than a time type, so it carries no date or zone and is
     * never parsed here.
     */
    private String currentPriceTime; //当前估算电费的时间，例：21:00
    /**
     * Null until setPileCountVo is called, so check it before reading any count through it.
     */
    private PileCountVoBean pileCountVo;	//充电桩数量统计
    private StationBean station;
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getCurrentPriceTime() {
        return currentPriceTime;
    }

    public void setCurrentPriceTime(String currentPriceTime) {
        this.currentPriceTime = currentPriceTime;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public PileCountVoBean getPileCountVo() {
        return pileCountVo;
    }

    public void setPileCountVo(PileCountVoBean pileCountVo) {
        this.pileCountVo = pileCountVo;
    }

    /**
     * Static, so it can be created without an enclosing StationVo. The totals are boxed Long and
     * may be null, while the per-kind counts are primitive int and default to 0, so an unset count
     * cannot be told from a real zero.
     */
    public static class PileCountVoBean {   //不同充电桩数量的统计
        private Long freeCount;
        private Long allCount;
        /**
         * Separate from StationBean.curElectricCharge. This code never copies one into the other,
         * so both must be set if both are read.
         */
        private Double curElectricCharge;
        /**
         * Each count is set on its own, and nothing checks that free, used and faulty piles add up
         * to the pile count. For example, 4 DC piles with 2 free, 1 in use and 1 faulty is
         * consistent only if the builder makes it so.
         */
        private int dcPileCount;
        private int dcPileFreeCount;
        private int acPileCount;
        private int acPileFreeCount;
        private int dcPileUseCount; //使用的数量
        private int dcPileServicingCount; //故障的数量
        private int acPileUseCount; //使用的数量
        private int acPileServicingCount; //故障的数量

        public Long getAllCount() {
            return allCount;
        }

        public void setAllCount(Long allCount) {
            this.allCount = allCount;
        }

        public Long getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(Long freeCount) {
            this.freeCount = freeCount;
        }

        public Double getCurElectricCharge() {
            return curElectricCharge;
        }

        public void setCurElectricCharge(Double curElectricCharge) {
            this.curElectricCharge = curElectricCharge;
        }

        public int getDcPileCount() {
            return dcPileCount;
        }

        public void setDcPileCount(int dcPileCount) {
            this.dcPileCount = dcPileCount;
        }

        public int getDcPileFreeCount() {
            return dcPileFreeCount;
        }

        public void setDcPileFreeCount(int dcPileFreeCount) {
            this.dcPileFreeCount = dcPileFreeCount;
        }

        public int getAcPileCount() {
            return acPileCount;
        }

        public void setAcPileCount(int acPileCount) {
            this.acPileCount = acPileCount;
        }

        public int getAcPileFreeCount() {
            return acPileFreeCount;
        }

        public void setAcPileFreeCount(int acPileFreeCount) {
            this.acPileFreeCount = acPileFreeCount;
        }

        public int getDcPileUseCount() {
            return dcPileUseCount;
        }

        public void setDcPileUseCount(int dcPileUseCount) {
            this.dcPileUseCount = dcPileUseCount;
        }

        public int getDcPileServicingCount() {
            return dcPileServicingCount;
        }

        public void setDcPileServicingCount(int dcPileServicingCount) {
            this.dcPileServicingCount = dcPileServicingCount;
        }

        public int getAcPileUseCount() {
            return acPileUseCount;
        }

        public void setAcPileUseCount(int acPileUseCount) {
            this.acPileUseCount = acPileUseCount;
        }

        public int getAcPileServicingCount() {
            return acPileServicingCount;
        }

        public void setAcPileServicingCount(int acPileServicingCount) {
            this.acPileServicingCount = acPileServicingCount;
        }
    }
    /**
     * Holds the station record itself. Every numeric field except serviceType is boxed, so an
     * unset value reads back as null and unboxing it into a primitive throws NullPointerException;
     * serviceType defaults to 0.
     */
    public static class StationBean {   //站点信息
        private String stationId;
        private int    serviceType;
        private String name;
        private String address;
        private String imgUrl;
        /**
         * Coordinates are Double here but String in StationAppInfoVo, so moving a station between
         * the two needs an explicit conversion.
         */
        private Double pileLongitde;
        private Double pileLatitude;
        /**
         * Four numbered electric charges sit beside one electricTime string. This class does not
         * tie the string to any of the four numbers or check the numbers against each other.
         */
        private Double electricCharge1;
        private Double electricCharge2;
        private Double electricCharge3;
        private Double electricCharge4;
        private String electricTime;
        private Double serviceCharge;
        private Double parkingCharge;
        private String linkman;
        private String linkphone;
        /**
         * Boxed Long with no unit fixed here; null when never set.
         */
        private Long   registerTime;
        private String description;
        /**
         * Both estimates are ranges held as text, so they cannot be compared or summed without
         * parsing the two ends.
         */
        private String allTimeFeeWithServiceFee;    //用户评估充电消费，包含服务费,例：7.7-8.6
        private String allTimeElectricFee;  //用户评估充电消费，不包含服务费,例：7.7-8.6
        /**
         * maxElectricCharge and curElectricCharge have independent setters, and nothing here keeps
         * the current value at or below the maximum.
         */
        private Double maxElectricCharge;    //最大电费,例：1.44
        private Double curElectricCharge;    //当前的电费,例：1.44

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAllTimeFeeWithServiceFee() {
            return allTimeFeeWithServiceFee;
        }

        public void setAllTimeFeeWithServiceFee(String allTimeFeeWithServiceFee) {
            this.allTimeFeeWithServiceFee = allTimeFeeWithServiceFee;
        }

        public String getAllTimeElectricFee() {
            return allTimeElectricFee;
        }

        public void setAllTimeElectricFee(String allTimeElectricFee) {
            this.allTimeElectricFee = allTimeElectricFee;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Double getPileLongitde() {
            return pileLongitde;
        }

        public void setPileLongitde(Double pileLongitde) {
            this.pileLongitde = pileLongitde;
        }

        public Double getPileLatitude() {
            return pileLatitude;
        }

        public void setPileLatitude(Double pileLatitude) {
            this.pileLatitude = pileLatitude;
        }

        public Double getElectricCharge1() {
            return electricCharge1;
        }

        public void setElectricCharge1(Double electricCharge1) {
            this.electricCharge1 = electricCharge1;
        }

        public Double getElectricCharge2() {
            return electricCharge2;
        }

        public void setElectricCharge2(Double electricCharge2) {
            this.electricCharge2 = electricCharge2;
        }

        public Double getElectricCharge3() {
            return electricCharge3;
        }

        public void setElectricCharge3(Double electricCharge3) {
            this.electricCharge3 = electricCharge3;
        }

        public Double getElectricCharge4() {
            return electricCharge4;
        }

        public void setElectricCharge4(Double electricCharge4) {
            this.electricCharge4 = electricCharge4;
        }

        public String getElectricTime() {
            return electricTime;
        }

        public void setElectricTime(String electricTime) {
            this.electricTime = electricTime;
        }

        public Double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(Double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public Double getParkingCharge() {
            return parkingCharge;
        }

        public void setParkingCharge(Double parkingCharge) {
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

        public Long getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(Long registerTime) {
            this.registerTime = registerTime;
        }

        public Double getMaxElectricCharge() {
            return maxElectricCharge;
        }

        public void setMaxElectricCharge(Double maxElectricCharge) {
            this.maxElectricCharge = maxElectricCharge;
        }

        public Double getCurElectricCharge() {
            return curElectricCharge;
        }

        public void setCurElectricCharge(Double curElectricCharge) {
            this.curElectricCharge = curElectricCharge;
        }
    }
}
