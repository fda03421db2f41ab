/*
 * Holds one page of stations as content plus totalElements. Each ContentBean row nests the station
 * itself in StationVoBean (id, type, name, company, address, image, service type and coordinates)
 * and adds the counts of DC and AC piles, each split into in use, free and servicing, a tags
 * string, the current price as a BigDecimal with its time, and countPile. All values are read-only
 * and set by reflection from the JSON.
 */
package com.lorrinor.carpiles.beans;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of stations (station/app): each row is a station with its pile counts by type and use,
 * its tags and its current price.
 */
public class StationListVo {
    private List<ContentBean> content;
    private int totalElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public static class ContentBean {
        private StationVoBean stationVo;
        /**
         * The DC and AC counts arrive as separate numbers; nothing here checks that in use, free
         * and servicing add up to the total.
         */
        private int dcPileCount;
        private int dcPileUseCount;
        private int dcPileFreeCount;
        private int dcPileServicingCount;
        private int acPileCount;
        private int acPileUseCount;
        private int acPileFreeCount;
        private int acPileServicingCount;
        /**
         * A single string, not a list, so a reader that wants separate tags has to split it.
         */
        private String tags;
        /**
         * BigDecimal keeps the price exact for display and sums; it is null when the answer has no
         * price.
         */
        private BigDecimal currentPrice;
        private String currentPriceTime;
        /**
         * A separate total from the server, not computed here from the DC and AC counts.
         */
        private int countPile;

        public StationVoBean getStationVo() {
            return stationVo;
        }

        public int getDcPileCount() {
            return dcPileCount;
        }

        public int getDcPileUseCount() {
            return dcPileUseCount;
        }

        public int getDcPileFreeCount() {
            return dcPileFreeCount;
        }

        public int getDcPileServicingCount() {
            return dcPileServicingCount;
        }

        public int getAcPileCount() {
            return acPileCount;
        }

        public int getAcPileUseCount() {
            return acPileUseCount;
        }

        public int getAcPileFreeCount() {
            return acPileFreeCount;
        }

        public int getAcPileServicingCount() {
            return acPileServicingCount;
        }

        public String getTags() {
            return tags;
        }

        public BigDecimal getCurrentPrice() {
            return currentPrice;
        }

        public String getCurrentPriceTime() {
            return currentPriceTime;
        }

        public int getCountPile() {
            return countPile;
        }

        /** type is null for an own station and "OTHER" for a partner company's one. */
        public static class StationVoBean {
            private String stationId;
            private String type;
            private String name;
            private String companyName;
            private String address;
            private String imgUrl;
            private int serviceType;
            /**
             * Both coordinates read 0 when the answer lacks them, and 0,0 is a real point, so 0
             * alone cannot mark a missing position.
             */
            private double pileLatitude;
            private double pileLongitde;

            public String getStationId() {
                return stationId;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getAddress() {
                return address;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getServiceType() {
                return serviceType;
            }

            public double getPileLatitude() {
                return pileLatitude;
            }

            public double getPileLongitde() {
                return pileLongitde;
            }
        }
    }
}
