// Part of the stand-in server: sign-in and the user's own data (login, verify codes, register,
// find and change password, real name, plate, head image). Verify codes are not sent anywhere:
// the server prints them to its log, where a person reads them.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Auth {

    /** A code handed out by user/message: for whom, for what, which digits. */
    public static class Code {
        public String mobile, code;
        public int type;
    }

    public static final Map<String, Code> CODES = new LinkedHashMap<>();
    /** The uploaded head images, by the path of their url. */
    public static final Map<String, byte[]> HEADS = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();

    static void register() {
        StandInServer.route("POST", "/api/auth/user/login", c -> {
            Accounts.User u = Accounts.byMobile(c.required("mobile"));
            if (u == null || !u.password.equals(c.required("password"))) throw new ApiError(400, "手机号或密码错误");
            return value(Accounts.login(u));
        });
        StandInServer.route("POST", "/api/user/message", c -> {
            String mobile = c.required("phoneNumber");
            int type = c.intParam("verificationType", 1);
            if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号码格式不正确");
            if (type == 1 && Accounts.byMobile(mobile) != null) throw new ApiError(400, "该手机号已注册");
            if (type != 1 && Accounts.byMobile(mobile) == null) throw new ApiError(400, "该手机号未注册");
            Code code = new Code();
            code.mobile = mobile;
            code.type = type;
            code.code = String.format("%06d", RANDOM.nextInt(1000000));
            String id = UUID.randomUUID().toString().replace("-", "");
            synchronized (CODES) {
                CODES.put(id, code);
            }
            StandInServer.log("verify code for " + mobile + ": " + code.code);
            return value(id);
        });
        StandInServer.route("POST", "/api/auth/register", c -> {
            String mobile = c.required("mobile");
            checkCode(c, mobile, true);
            if (Accounts.byMobile(mobile) != null) throw new ApiError(400, "该手机号已注册");
            String password = c.required("password");
            if (password.length() < 6) throw new ApiError(400, "密码长度不够");
            return value(Accounts.login(Accounts.create(mobile, password)));
        });
        StandInServer.route("POST", "/api/user/findPwd", c -> {
            String mobile = c.required("mobile");
            checkCode(c, mobile, false);
            String password = c.required("password");
            if (password.length() < 6) throw new ApiError(400, "密码长度不够");
            Accounts.byMobile(mobile).password = password;
            return value("success");
        });
        StandInServer.route("POST", "/api/user/changePwd", c -> {
            Accounts.User u = c.login();
            if (!u.mobile.equals(c.required("mobile"))) throw new ApiError(400, "手机号不正确");
            if (!u.password.equals(c.required("password"))) throw new ApiError(400, "原密码不正确");
            String password = c.required("newPassword");
            if (password.length() < 6) throw new ApiError(400, "新密码长度不够");
            u.password = password;
            return value("success");
        });
        StandInServer.route("PUT", "/api/user/realName", c -> {
            Accounts.User u = c.login();
            String card = c.required("cardId");
            if (!card.matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号不正确");
            u.name = c.required("name");
            u.idcard = card;
            return "success";
        });
        StandInServer.route("POST", "/api/user/updateUserCar", c -> {
            Accounts.User u = c.login();
            com.google.gson.JsonElement carNo = c.json().get("carNo");
            if (carNo == null || carNo.isJsonNull() || carNo.getAsString().isEmpty()) throw new ApiError(400, "请输入车牌号");
            u.carNo = carNo.getAsString();
            return "success";
        });
        StandInServer.route("POST", "/electric/app/user/updatehead", c -> {
            Map<String, byte[]> parts = multipart(c);
            Accounts.User u = Accounts.byToken(text(parts.get("token")));
            if (u == null || !u.id.equals(text(parts.get("userId")))) throw new ApiError(401, 1006, "请先登录");
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) throw new ApiError(400, 1, "请选择图片");
            String path = "/head/" + u.id + "_" + System.currentTimeMillis() + ".png";
            synchronized (HEADS) {
                HEADS.put(path, file);
            }
            u.picture = "http://files.example" + path;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 0);
            m.put("msg", "success");
            m.put("data", Collections.singletonMap("headurl", u.picture));
            return m;
        });
    }

    private static Map<String, String> value(String value) {
        return Collections.singletonMap("value", value);
    }

    /**
     * Refuses the call unless verifyCode is the code kept under verifyId for this mobile, handed out
     * for registering (type 1) or not; a code serves once.
     */
    private static void checkCode(Call c, String mobile, boolean register) throws ApiError {
        String id = c.param("verifyId");
        synchronized (CODES) {
            Code code = id == null ? null : CODES.get(id);
            if (code == null || (code.type == 1) != register || !code.mobile.equals(mobile)
                    || !code.code.equals(c.required("verifyCode"))) throw new ApiError(400, "验证码错误");
            CODES.remove(id);
        }
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Call c) throws ApiError {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, 1, "请求格式错误");
        String s = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(s))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String data = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            parts.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
