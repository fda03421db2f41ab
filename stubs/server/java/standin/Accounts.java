// Part of the stand-in server: the users, their tokens and their money, in memory; the known
// users of data/users.json are there from the start.
package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.LinkedHashMap;

public class Accounts {

    public static class User {
        public String id;
        public String mobile;
        public transient String password;
        public String name;
        public String nickName;
        public String idcard;
        public String carNo;
        public String picture;
        public transient float useableBalance;
        public transient float secondBalance;
        public transient float freezeMoney;
    }

    /** How users.json gives a user: password and money are not sent in UserInfo. */
    private static class Seed {
        String mobile, password, name;
        float useableBalance, secondBalance, freezeMoney;
    }

    public static final List<User> USERS = new ArrayList<>();
    private static final Map<String, User> TOKENS = new LinkedHashMap<>();

    static void register() {
        List<Seed> seeds = StandInServer.GSON.fromJson(StandInServer.readData("users.json"), new TypeToken<List<Seed>>() {
        }.getType());
        for (Seed s : seeds) {
            User u = create(s.mobile, s.password);
            u.name = s.name;
            u.useableBalance = s.useableBalance;
            u.secondBalance = s.secondBalance;
            u.freezeMoney = s.freezeMoney;
        }
        StandInServer.route("GET", "/api/user/userInfo", c -> c.login());
        StandInServer.route("GET", "/api/user/account", c -> {
            User u = c.login();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("useableBalance", u.useableBalance);
            m.put("secondBalance", u.secondBalance);
            m.put("freezeMoney", u.freezeMoney);
            return m;
        });
    }

    public static synchronized User create(String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(USERS.size() + 1);
        u.mobile = mobile;
        u.nickName = mobile;
        u.password = password;
        USERS.add(u);
        return u;
    }

    public static synchronized User byMobile(String mobile) {
        for (User u : USERS) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public static synchronized User byToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** Hands out a new token for the user. */
    public static synchronized String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, u);
        return token;
    }
}
