// Part of the stand-in server: one request, with its path variables, query, form or JSON body,
// and the user its token names.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    public final HttpExchange exchange;
    public final Map<String, String> vars;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;

    Call(HttpExchange exchange, Map<String, String> vars) throws IOException {
        this.exchange = exchange;
        this.vars = vars;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
        parse(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parse(text());
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonObject json() throws ApiError {
        try {
            return JsonParser.parseString(text()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求格式错误");
        }
    }

    public String var(String name) {
        return vars.get(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be there and not empty. */
    public String required(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, "缺少参数 " + name);
        return v.trim();
    }

    public int intParam(String name, int def) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误 " + name);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The user of the token header (or token parameter), or null. */
    public Accounts.User user() {
        String token = header("token");
        if (token == null || token.isEmpty()) token = param("token");
        return Accounts.byToken(token);
    }

    /** The logged-in user; refuses the call without one. */
    public Accounts.User login() throws ApiError {
        Accounts.User u = user();
        if (u == null) throw new ApiError(401, 1006, "请先登录");
        return u;
    }
}
