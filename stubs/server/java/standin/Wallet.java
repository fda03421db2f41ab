// Part of the stand-in server: the wallet. Recharge orders (created and left unpaid: payment is not
// rebuilt), the recharges of data/wallet.json (made by the back office's hand), refunds of a recharge,
// cash draws from the balance, the bound draw channels, and the records of all of them, with the
// consumptions that Charging settled. A WeChat refund
// or draw stays "processing" for SETTLE_MS, then it has succeeded; an Alipay one succeeds at once.
package standin;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Wallet {
    public static final long SETTLE_MS = 1000;

    /** A recharge as user/recharge lists it; mobile says whose it is. */
    public static class Recharge {
        public String mobile, serialNumber, time;
        public double money, secondMoney;
        public int platformId;
        public boolean canRefund;
        public Boolean allowRefund;
    }

    /** A refund of a recharge (recharge set) or a cash draw, as user/refundList lists it. */
    public static class Refund {
        public transient String mobile, recharge;
        public transient long at;
        public String serialNumber, time;
        public double money;
        public int platformId, state;
    }

    /** An order made for a recharge; it is never paid here. */
    public static class Order {
        public String serialNumber, mobile, channel;
        public double money;
        public boolean paid;
    }

    public static final List<Recharge> RECHARGES = new ArrayList<>();
    public static final List<Refund> REFUNDS = new ArrayList<>();
    public static final List<Order> ORDERS = new ArrayList<>();
    /** Mobile of a user who bound WeChat for draws, to the account name. */
    public static final Map<String, String> WX_BOUND = new LinkedHashMap<>();

    static void register() {
        RECHARGES.addAll(StandInServer.GSON.fromJson(StandInServer.readData("wallet.json"), new TypeToken<List<Recharge>>() {
        }.getType()));
        StandInServer.route("POST", "/api/recharge/aliPay/order", c -> {
            Order o = order(c, "ALI");
            return Collections.singletonMap("value", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no="
                    + o.serialNumber + "&total_amount=" + money(o.money) + "&subject=" + "账户充值" + "&buyer=" + o.mobile
                    + "&sign=" + md5(o.serialNumber + o.money + o.mobile));
        });
        StandInServer.route("POST", "/api/recharge/weChat/order", c -> {
            Order o = order(c, "WX");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appid", "YOUR_WECHAT_APP_ID");
            m.put("partnerid", "1900000109");
            m.put("prepayid", "wx" + o.serialNumber);
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("packageValue", "Sign=WXPay");
            m.put("sign", md5(String.join("&", m.values())).toUpperCase());
            return m;
        });
        StandInServer.route("GET", "/api/user/recharge", c -> News.page(recharges(c.login()), c));
        StandInServer.route("GET", "/api/user/consumption", c -> News.page(consumptions(c.login()), c));
        StandInServer.route("GET", "/api/user/refundList", c -> News.page(refunds(c.login()), c));
        StandInServer.route("GET", "/api/recharge/refund/info/{serial}", c -> {
            Accounts.User u = c.login();
            Recharge r = recharge(u, c.var("serial"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("useableBalance", round(u.useableBalance));
            m.put("canRefundMoney", refundable(u, r));
            m.put("hasRefundMoney", refunded(r, 2));
            m.put("handingRefundMoney", refunded(r, 3));
            m.put("rechargeMoney", r.money);
            return m;
        });
        StandInServer.route("POST", "/api/recharge/refund", c -> {
            Accounts.User u = c.login();
            Recharge r = recharge(u, c.required("serialNumber"));
            double money = amount(c);
            if (r.platformId == 3) return result(false, "后台充值不能退款");
            if (money > refundable(u, r)) return result(false, "可退款余额不足，无法退款");
            Refund f = pay(u, money, r.platformId);
            f.recharge = r.serialNumber;
            return result(true, f.state == 2 ? "退款成功" : "退款申请已提交");
        });
        StandInServer.route("GET", "/api/recharge/refund/{serial}", c -> {
            Accounts.User u = c.login();
            Recharge r = recharge(u, c.var("serial"));
            Refund last = null;
            for (Refund f : refunds(u)) if (r.serialNumber.equals(f.recharge) && last == null) last = f;
            if (last == null) throw new ApiError(404, "没有退款记录");
            return Collections.singletonMap("state", last.state);
        });
        StandInServer.route("GET", "/api/recharge/cash/list", c -> channels(c.login()));
        StandInServer.route("POST", "/api/recharge/cash", c -> {
            Accounts.User u = c.login();
            double money = amount(c);
            String channel = c.required("channel");
            boolean bound = false;
            for (Map<String, Object> ch : channels(u)) bound |= ch.get("channel").equals(channel);
            if (!bound) return result(false, "WX".equals(channel) ? "请先绑定微信账户" : "没有可用的退款通道");
            if (money > u.useableBalance) return result(false, "退款余额不足");
            pay(u, money, "ALI".equals(channel) ? 1 : 2);
            return result(true, "退款申请已提交");
        });
        StandInServer.route("POST", "/api/recharge/wx/cash/auth", c -> {
            Accounts.User u = c.login();
            c.required("code");
            synchronized (Wallet.class) {
                WX_BOUND.put(u.mobile, "微信用户" + u.mobile.substring(u.mobile.length() - 4));
            }
            return channel(1, "WX", WX_BOUND.get(u.mobile));
        });
    }

    private static synchronized Order order(Call c, String channel) throws ApiError {
        Order o = new Order();
        o.mobile = c.login().mobile;
        o.money = amount(c);
        o.channel = channel;
        o.serialNumber = serial("P");
        ORDERS.add(o);
        return o;
    }

    private static double amount(Call c) throws ApiError {
        try {
            double money = Double.parseDouble(c.required("money"));
            if (money > 0) return round(money);
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(400, "请输入正确金额");
    }

    /** The user's recharges, newest first, with what may be refunded now. */
    static synchronized List<Recharge> recharges(Accounts.User u) {
        List<Recharge> list = new ArrayList<>();
        for (Recharge r : RECHARGES) {
            if (!u.mobile.equals(r.mobile)) continue;
            r.allowRefund = r.platformId != 3;
            r.canRefund = r.allowRefund && refundable(u, r) > 0;
            list.add(0, r);
        }
        return list;
    }

    /** The user's settled charging orders, newest first. */
    static List<Charging.Order> consumptions(Accounts.User u) {
        List<Charging.Order> list = new ArrayList<>();
        synchronized (Charging.class) {
            for (Charging.Order o : Charging.FINISHED) if (o.user == u) list.add(0, o);
        }
        return list;
    }

    /** The user's refunds and draws, newest first; a processing one settles after SETTLE_MS. */
    static synchronized List<Refund> refunds(Accounts.User u) {
        List<Refund> list = new ArrayList<>();
        for (Refund f : REFUNDS) if (u.mobile.equals(f.mobile) && state(f) > 0) list.add(0, f);
        return list;
    }

    private static int state(Refund f) {
        if (f.state == 3 && System.currentTimeMillis() - f.at >= SETTLE_MS) f.state = 2;
        return f.state;
    }

    private static Recharge recharge(Accounts.User u, String serial) throws ApiError {
        for (Recharge r : recharges(u)) if (r.serialNumber.equals(serial)) return r;
        throw new ApiError(404, "充值记录不存在");
    }

    /** Sum of the recharge's refunds in the given state (2 done, 3 processing). */
    private static synchronized double refunded(Recharge r, int state) {
        double sum = 0;
        for (Refund f : REFUNDS) if (r.serialNumber.equals(f.recharge) && state(f) == state) sum += f.money;
        return round(sum);
    }

    private static double refundable(Accounts.User u, Recharge r) {
        if (r.platformId == 3) return 0;
        return round(Math.max(0, Math.min(r.money - refunded(r, 2) - refunded(r, 3), u.useableBalance)));
    }

    /** Takes the money off the balance and records the payout. */
    private static synchronized Refund pay(Accounts.User u, double money, int platformId) {
        synchronized (Accounts.class) {
            u.useableBalance = (float) round(u.useableBalance - money);
        }
        Refund f = new Refund();
        f.mobile = u.mobile;
        f.serialNumber = serial("T");
        f.at = System.currentTimeMillis();
        f.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(f.at));
        f.money = money;
        f.platformId = platformId;
        f.state = platformId == 2 ? 3 : 2;
        REFUNDS.add(f);
        return f;
    }

    /** The draw channels: Alipay once the user recharged by Alipay, WeChat once bound. */
    private static synchronized List<Map<String, Object>> channels(Accounts.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recharge r : recharges(u)) {
            if (r.platformId == 1) {
                list.add(channel(1, "ALI", null));
                break;
            }
        }
        if (WX_BOUND.containsKey(u.mobile)) list.add(channel(1, "WX", WX_BOUND.get(u.mobile)));
        return list;
    }

    private static Map<String, Object> channel(int type, String channel, String account) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("channel", channel);
        m.put("account", account);
        return m;
    }

    private static Map<String, Object> result(boolean ok, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok);
        m.put("message", message);
        return m;
    }

    private static String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (int) (Math.random() * 9000 + 1000);
    }

    static double round(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
