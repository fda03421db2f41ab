// Part of the stand-in server: charging. It stands in for the charging backend and the piles it
// commands (a pile is not rebuilt): one charging order per user on a gun of Stations; the start
// succeeds on the second result poll (fails on an offline gun); the energy, money, time and SOC grow
// with the elapsed time at the pile's power and the gun's price, until the chosen amount, a full
// battery, the user's balance or the end call; settling takes the bill from the balance. Also the
// user's charging cards of the older /electric/app/user/ calls.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Charging {
    /** Order states: starting, charging, ended (the bill waits to be settled). */
    public static final int STARTING = 1, CHARGING = 4, ENDED = 6;
    /** The car's battery (kWh) and its charge when plugged in (%). */
    static final double BATTERY = 60, SOC_AT_START = 30;

    /** A charging order; when settled it is a consumption record (user/consumption lists them). */
    public static class Order {
        public transient Accounts.User user;
        public transient Stations.Gun gun;
        public transient int state, endType, polls;
        public transient double endValue, price, limitMoney;
        /** Millis the charge began (0 while starting) and ended (0 while charging). */
        public transient long startMillis, endMillis;
        public String serialNumber, gunCode, startTime, endTime;
        public int cumulativeChargeTime, chargeSoc;
        public double chargeElectricity, money, moneyUse, secondMoneyUse, balance;
    }

    /** Open orders (at most one per user) and settled ones, oldest first. */
    public static final List<Order> OPEN = new ArrayList<>();
    public static final List<Order> FINISHED = new ArrayList<>();
    /** Each user's charging cards: card id to its description, by user id. */
    public static final Map<String, Map<String, String>> CARDS = new LinkedHashMap<>();
    private static int serial;

    static void register() {
        StandInServer.route("GET", "/api/charge/{gunId}/realTime", c -> gunInfo(gun(c.var("gunId"))));
        StandInServer.route("POST", "/api/charge/{gunId}/start", Charging::start);
        StandInServer.route("GET", "/api/charge/start/result", c -> value(result(c)));
        StandInServer.route("GET", "/api/charge/state", c -> state(order(c.login(), c.required("orderSerial"))));
        StandInServer.route("POST", "/api/charge/{gunId}/end", Charging::endCharge);
        StandInServer.route("GET", "/api/charge/order", c -> current(c.login()));
        StandInServer.route("GET", "/api/consumption/{orderSerial}", c -> order(c.login(), c.var("orderSerial")));
        StandInServer.route("POST", "/api/charge/finished", c -> value(settle(c.login())));
        StandInServer.route("POST", "/electric/app/user/querycard", c -> ok(cards(c.login())));
        StandInServer.route("POST", "/electric/app/user/bindcard", Charging::bindCard);
        StandInServer.route("POST", "/electric/app/user/unbindcard", Charging::unbindCard);
    }

    static Stations.Gun gun(String gunId) throws ApiError {
        Stations.Gun gun = Stations.gun(gunId);
        if (gun == null) throw new ApiError(404, "充电枪不存在: " + gunId);
        return gun;
    }

    private static Object gunInfo(Stations.Gun gun) {
        Stations.Station s = gun.station();
        Stations.Fee fee = s.currentFee();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gunId", gun.gunId);
        m.put("state", gun.state);
        m.put("stateName", Stations.stateName(gun.state));
        m.put("electricCharge", new BigDecimal(fee.eleFee));
        m.put("serviceCharge", new BigDecimal(fee.serFee));
        m.put("parkingCharge", BigDecimal.valueOf(s.parkingCharge));
        m.put("currentPrice", fee.price());
        m.put("currentPriceTime", fee.start + "-" + fee.end);
        m.put("description", s.description);
        m.put("pileTypeName", gun.pile.typeName());
        m.put("chargeTimeDesc", "充到设定的时长后自动停止，可用余额不能低于100元");
        m.put("chargeAutoDesc", "充满后自动停止，可用余额不能低于100元");
        return m;
    }

    private static synchronized Object start(Call c) throws ApiError {
        Accounts.User user = c.login();
        Stations.Gun gun = gun(c.var("gunId"));
        com.google.gson.JsonObject body = c.json();
        int type = body.has("chargeEndType") ? body.get("chargeEndType").getAsInt() : -1;
        double value = body.has("chargeEndValue") ? body.get("chargeEndValue").getAsDouble() : 0;
        if (open(user) != null) throw new ApiError(400, "您有未完成的充电订单");
        if (gun.state != 1 && gun.state != 0) throw new ApiError(400, "充电枪处于" + Stations.stateName(gun.state) + "状态，无法充电");
        if (type < 0 || type > 3 || type != 0 && value <= 0) throw new ApiError(400, "充电条件错误");
        if (user.useableBalance <= 0 || type == 3 && value > user.useableBalance) throw new ApiError(400, "可用余额不足，请先充值");
        Order o = new Order();
        o.user = user;
        o.gun = gun;
        o.gunCode = gun.gunId;
        o.endType = type;
        o.endValue = value;
        o.limitMoney = user.useableBalance;
        o.price = gun.station().currentFee().price().doubleValue();
        o.serialNumber = String.format("CD%tY%<tm%<td%04d", new Date(), ++serial);
        o.state = STARTING;
        if (gun.state == 1) gun.state = 2;
        OPEN.add(o);
        return value(o.serialNumber);
    }

    /** "wait" on the first poll, then "success" (charging begins) or "fail" (offline gun). */
    private static synchronized String result(Call c) throws ApiError {
        Order o = order(c.login(), c.required("orderSerial"));
        if (o.state != STARTING) return "success";
        if (++o.polls < 2) return "wait";
        if (o.gun.state == 0) {
            OPEN.remove(o);
            return "fail";
        }
        o.state = CHARGING;
        o.gun.state = 4;
        o.startMillis = System.currentTimeMillis();
        o.startTime = time(o.startMillis);
        return "success";
    }

    /** The user's order of that serial, open or settled, brought up to date. */
    static synchronized Order order(Accounts.User user, String serialNumber) throws ApiError {
        for (List<Order> list : List.of(OPEN, FINISHED)) {
            for (Order o : list) {
                if (o.user == user && o.serialNumber.equals(serialNumber)) return update(o);
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    static synchronized Order open(Accounts.User user) {
        for (Order o : OPEN) if (o.user == user) return update(o);
        return null;
    }

    /** Seconds of charge after which the order stops by itself. */
    static double limitSeconds(Order o) {
        double kwhPerSecond = (o.gun.pile.type == 1 ? 60 : 7) / 3600.0;
        double kwh = BATTERY * (100 - SOC_AT_START) / 100;
        if (o.endType == 1) kwh = Math.min(kwh, o.endValue);
        if (o.endType == 3) kwh = Math.min(kwh, o.endValue / o.price);
        kwh = Math.min(kwh, o.limitMoney / o.price);
        double seconds = kwh / kwhPerSecond;
        return o.endType == 2 ? Math.min(seconds, o.endValue * 3600) : seconds;
    }

    /** Computes the charge so far from the elapsed time; ends it at its limit. */
    static Order update(Order o) {
        if (o.state == STARTING || o.startMillis == 0) return o;
        double limit = limitSeconds(o);
        long until = o.state == ENDED ? o.endMillis : System.currentTimeMillis();
        double seconds = Math.min((until - o.startMillis) / 1000.0, limit);
        if (o.state == CHARGING && seconds >= limit) end(o, o.startMillis + (long) (limit * 1000));
        double kwh = seconds * (o.gun.pile.type == 1 ? 60 : 7) / 3600.0;
        o.cumulativeChargeTime = (int) seconds;
        o.chargeElectricity = round(kwh);
        o.money = round(kwh * o.price);
        o.chargeSoc = (int) Math.min(100, SOC_AT_START + kwh * 100 / BATTERY);
        return o;
    }

    private static void end(Order o, long millis) {
        o.state = ENDED;
        o.endMillis = millis;
        o.endTime = time(millis);
        o.gun.state = 1;
    }

    private static Object state(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chargeTime", o.cumulativeChargeTime);
        m.put("chargeSoc", o.chargeSoc);
        m.put("chargePrice", o.money);
        m.put("chargePower", o.chargeElectricity);
        m.put("chargeOrderState", o.state);
        m.put("pileType", o.gun.pile.type);
        return m;
    }

    private static synchronized Object endCharge(Call c) throws ApiError {
        Order o = open(c.login());
        if (o == null || !o.gun.gunId.equals(c.var("gunId")) || o.state != CHARGING) throw new ApiError(400, "该充电枪没有正在进行的充电");
        end(o, System.currentTimeMillis());
        update(o);
        return value(o.serialNumber);
    }

    /** state null with serial and gun: starting; 1 charging; 2 to settle; nothing open: all null. */
    private static Object current(Accounts.User user) {
        Order o = open(user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", o == null || o.state == STARTING ? null : o.state == CHARGING ? 1 : 2);
        m.put("serialNumber", o == null ? null : o.serialNumber);
        m.put("gunId", o == null ? null : o.gun.gunId);
        return m;
    }

    private static synchronized String settle(Accounts.User user) throws ApiError {
        Order o = open(user);
        if (o == null || o.state != ENDED) throw new ApiError(400, "没有待结算的订单");
        synchronized (Accounts.class) {
            user.useableBalance = (float) round(user.useableBalance - o.money);
            o.moneyUse = o.money;
            o.balance = user.useableBalance;
        }
        OPEN.remove(o);
        FINISHED.add(o);
        return o.serialNumber;
    }

    private static synchronized Object cards(Accounts.User user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : CARDS.getOrDefault(user.id, new LinkedHashMap<>()).entrySet()) {
            Map<String, String> card = new LinkedHashMap<>();
            card.put("cardId", e.getKey());
            card.put("desc", e.getValue());
            list.add(card);
        }
        return list;
    }

    private static synchronized Object bindCard(Call c) throws ApiError {
        Accounts.User user = c.login();
        String cardId = c.required("cardId");
        for (Map<String, String> cards : CARDS.values()) {
            if (cards.containsKey(cardId)) throw new ApiError(400, "该充电卡已被绑定");
        }
        CARDS.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).put(cardId, "绑定于" + time(System.currentTimeMillis()));
        return ok(null);
    }

    private static synchronized Object unbindCard(Call c) throws ApiError {
        Map<String, String> cards = CARDS.get(c.login().id);
        if (cards == null || cards.remove(c.required("cardId")) == null) throw new ApiError(400, "没有这张充电卡");
        return ok(null);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    private static Map<String, String> value(String value) {
        return java.util.Collections.singletonMap("value", value);
    }

    static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
