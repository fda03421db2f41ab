// Part of the stand-in server: the stations of data/stations.json (own ones with piles, guns and fees
// by time of day; partner ones with pile counts only). Lists are filtered, sorted and paged from the
// request; pile counts and prices are computed from the guns' states and the clock. Charging reads
// the guns through gun(id) and sets Gun.state.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Stations {

    /** A price period: start and end "HH:mm" (end "24:00" for midnight), fees in yuan per kWh. */
    public static class Fee {
        public String start, end, eleFee, serFee;

        public BigDecimal price() {
            return new BigDecimal(eleFee).add(new BigDecimal(serFee));
        }
    }

    public static class Gun {
        public String gunId;
        /** PileState codes: 0 offline, 1 free, 2 handshake, 3 config, 4 charging, 5 charge end, 6 fault. */
        public volatile int state;
        public transient Pile pile;

        public Station station() {
            return pile.station;
        }
    }

    public static class Pile {
        public String pileId;
        /** 1 DC (直流, reports SOC), 2 AC (交流). */
        public int type;
        public List<Gun> guns;
        public transient Station station;

        public String typeName() {
            return type == 1 ? "直流桩" : "交流桩";
        }

        /** 0 free, 1 in use, 2 servicing: free when any gun is free, in use when any gun is busy. */
        int use() {
            int use = 2;
            for (Gun g : guns) {
                if (g.state == 1) return 0;
                if (g.state >= 2 && g.state <= 5) use = 1;
            }
            return use;
        }
    }

    public static class Station {
        public String stationId, name, companyName, address, tags, description;
        public int serviceType;
        public double pileLatitude, pileLongitde, parkingCharge;
        public List<Fee> fees = new ArrayList<>();
        public List<Pile> piles = new ArrayList<>();
        /** Partner stations only: their pile counts. */
        public int dcPileCount, acPileCount;
        public transient boolean partner;

        /** The fee period the time falls in. */
        public Fee feeAt(LocalTime t) {
            String hm = String.format("%02d:%02d", t.getHour(), t.getMinute());
            for (Fee f : fees) if (hm.compareTo(f.start) >= 0 && hm.compareTo(f.end) < 0) return f;
            return fees.isEmpty() ? null : fees.get(fees.size() - 1);
        }

        public Fee currentFee() {
            return feeAt(LocalTime.now());
        }

        public String imgUrl() {
            return "http://files.evcharge.example/station/" + stationId + ".png";
        }
    }

    public static final List<Station> STATIONS = new ArrayList<>();

    public static String stateName(int state) {
        String[] names = {"离线", "空闲", "握手", "配置", "充电中", "充电结束", "故障"};
        return state >= 0 && state < names.length ? names[state] : "未知";
    }

    /** The gun of that id, or null. */
    public static Gun gun(String gunId) {
        for (Station s : STATIONS) for (Pile p : s.piles) for (Gun g : p.guns) if (g.gunId.equals(gunId)) return g;
        return null;
    }

    public static Station station(String id, boolean partner) throws ApiError {
        for (Station s : STATIONS) if (s.stationId.equals(id) && s.partner == partner) return s;
        throw new ApiError(404, "电站不存在");
    }

    static void register() {
        JsonObject data = JsonParser.parseString(StandInServer.readData("stations.json")).getAsJsonObject();
        TypeToken<List<Station>> list = new TypeToken<List<Station>>() {
        };
        List<Station> own = StandInServer.GSON.fromJson(data.get("stations"), list.getType());
        List<Station> partners = StandInServer.GSON.fromJson(data.get("partners"), list.getType());
        for (Station s : own) for (Pile p : s.piles) {
            p.station = s;
            for (Gun g : p.guns) g.pile = p;
        }
        for (Station s : partners) s.partner = true;
        STATIONS.addAll(own);
        STATIONS.addAll(partners);
        StandInServer.route("GET", "/api/station/app", Stations::list);
        StandInServer.route("GET", "/api/station/app/{id}", c -> detail(station(c.var("id"), false)));
        StandInServer.route("GET", "/api/cooperativeCompanyStation/app/{id}", c -> partner(station(c.var("id"), true)));
    }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** type 1: only stations with a free pile; serviceType; distance "lngAlatAmetres" (no point 0,0 = no
     *  known location, no radius); name or address keyword; sort "distance" or "price"; paged. */
    private static Object list(Call c) throws ApiError {
        int type = c.intParam("type", 0), serviceType = c.intParam("serviceType", 0);
        double[] point = null;
        String distance = c.param("distance");
        if (distance != null && !distance.isEmpty()) {
            String[] p = distance.split("A");
            try {
                point = new double[]{Double.parseDouble(p[1]), Double.parseDouble(p[0]), Double.parseDouble(p[2])};
            } catch (RuntimeException e) {
                throw new ApiError(400, "参数错误 distance");
            }
            if (point[0] == 0 && point[1] == 0) point = null;
        }
        String name = c.param("name"), address = c.param("address");
        boolean keyword = name != null && !name.isEmpty() || address != null && !address.isEmpty();
        List<Station> found = new ArrayList<>();
        for (Station s : STATIONS) {
            Map<String, Object> counts = counts(s);
            if (type == 1 && (s.partner || (int) counts.get("dcPileFreeCount") + (int) counts.get("acPileFreeCount") == 0)) continue;
            if (serviceType != 0 && s.serviceType != serviceType) continue;
            if (point != null && metres(point[0], point[1], s.pileLatitude, s.pileLongitde) > point[2]) continue;
            if (keyword && !(contains(s.name, name) || contains(s.address, address))) continue;
            found.add(s);
        }
        String sort = c.param("sort");
        if ("distance".equals(sort) && point != null) {
            double[] from = point;
            found.sort(Comparator.comparingDouble(s -> metres(from[0], from[1], s.pileLatitude, s.pileLongitde)));
        } else if ("price".equals(sort)) {
            found.sort(Comparator.comparing(s -> s.partner ? null : s.currentFee().price(),
                    Comparator.nullsLast(Comparator.naturalOrder())));
        }
        List<Object> rows = new ArrayList<>();
        for (Station s : found) rows.add(row(s));
        return News.page(rows, c);
    }

    private static boolean contains(String text, String key) {
        return key != null && !key.isEmpty() && text.contains(key);
    }

    /** Piles by type (DC, AC) and use: free, in use, servicing. */
    private static Map<String, Object> counts(Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (s.partner) {
            m.put("dcPileCount", s.dcPileCount);
            m.put("acPileCount", s.acPileCount);
            return m;
        }
        int[][] n = new int[3][4];
        for (Pile p : s.piles) {
            n[p.type][3]++;
            n[p.type][p.use()]++;
        }
        for (int t = 1; t <= 2; t++) {
            String k = t == 1 ? "dcPile" : "acPile";
            m.put(k + "Count", n[t][3]);
            m.put(k + "FreeCount", n[t][0]);
            m.put(k + "UseCount", n[t][1]);
            m.put(k + "ServicingCount", n[t][2]);
        }
        return m;
    }

    private static Map<String, Object> place(Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stationId", s.stationId);
        m.put("name", s.name);
        m.put("address", s.address);
        m.put("imgUrl", s.imgUrl());
        m.put("serviceType", s.serviceType);
        m.put("pileLatitude", s.pileLatitude);
        m.put("pileLongitde", s.pileLongitde);
        return m;
    }

    private static Map<String, Object> row(Station s) {
        Map<String, Object> vo = place(s);
        vo.put("type", s.partner ? "OTHER" : null);
        vo.put("companyName", s.companyName);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stationVo", vo);
        m.putAll(counts(s));
        m.put("countPile", s.partner ? s.dcPileCount + s.acPileCount : s.piles.size());
        if (!s.partner) price(m, s);
        return m;
    }

    private static void price(Map<String, Object> m, Station s) {
        Fee f = s.currentFee();
        m.put("tags", s.tags);
        m.put("currentPrice", f.price());
        m.put("currentPriceTime", f.start + "-" + f.end);
    }

    private static Object detail(Station s) {
        Map<String, Object> station = place(s);
        station.put("description", s.description);
        station.put("parkingCharge", s.parkingCharge);
        station.put("allTimeFeeWithServiceFee", StandInServer.GSON.toJson(s.fees));
        Map<String, Object> m = new LinkedHashMap<>();
        price(m, s);
        m.put("pileCountVo", counts(s));
        m.put("station", station);
        return m;
    }

    private static Object partner(Station s) {
        Map<String, Object> counts = counts(s);
        counts.put("allCount", s.dcPileCount + s.acPileCount);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", s.companyName);
        m.put("cooperativeCompanyStation", place(s));
        m.put("cooperativeCompanyPileCountVo", counts);
        return m;
    }
}
