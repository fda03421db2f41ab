// Part of the stand-in server: news channels and articles from data/news.json, newest first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class News {
    public static JsonArray channels;
    public static final List<JsonObject> ARTICLES = new ArrayList<>();

    static void register() {
        JsonObject data = JsonParser.parseString(StandInServer.readData("news.json")).getAsJsonObject();
        channels = data.getAsJsonArray("channels");
        for (JsonElement e : data.getAsJsonArray("articles")) ARTICLES.add(e.getAsJsonObject());
        StandInServer.route("GET", "/api/news/item/list", c -> channels);
        StandInServer.route("GET", "/api/news/article", c -> page(new ArrayList<>(ARTICLES), c));
    }

    /** One page of a list: {"content", "totalElements"}, pageIndex counted from 1. */
    public static Map<String, Object> page(List<?> items, Call c) throws ApiError {
        int size = c.intParam("pageSize", 10), index = c.intParam("pageIndex", 1);
        int from = Math.min(Math.max(index - 1, 0) * size, items.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", items.subList(from, Math.min(from + size, items.size())));
        page.put("totalElements", items.size());
        return page;
    }
}
