// Part of the stand-in server: news channels and articles from data/news.json, newest first; an
// article's detail with its like and comment counts, and likes per user.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class News {
    public static JsonArray channels;
    public static final List<JsonObject> ARTICLES = new ArrayList<>();

    static void register() {
        JsonObject data = JsonParser.parseString(StandInServer.readData("news.json")).getAsJsonObject();
        channels = data.getAsJsonArray("channels");
        for (JsonElement e : data.getAsJsonArray("articles")) ARTICLES.add(e.getAsJsonObject());
        StandInServer.route("GET", "/api/news/item/list", c -> channels);
        StandInServer.route("GET", "/api/news/article", c -> page(new ArrayList<>(ARTICLES), c));
        StandInServer.route("GET", "/api/news/article/pageList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : ARTICLES) if (a.get("itemId").getAsInt() == c.intParam("itemId", 0)) list.add(a);
            return page(list, c);
        });
        StandInServer.route("GET", "/api/news/article/{id}", c -> {
            try {
                return detail(article(Integer.parseInt(c.var("id"))), c.user());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误 id");
            }
        });
        StandInServer.route("PUT", "/api/news/likeOrNot", c -> {
            Accounts.User u = c.login();
            JsonObject a = article(c.intParam("id", 0));
            Set<String> likes = likes(a);
            synchronized (likes) {
                if (!likes.remove(u.id)) likes.add(u.id);
            }
            return detail(a, u);
        });
    }

    private static final Map<Integer, Set<String>> LIKES = new HashMap<>();

    public static JsonObject article(int id) throws ApiError {
        for (JsonObject a : ARTICLES) if (a.get("id").getAsInt() == id) return a;
        throw new ApiError(404, "文章不存在");
    }

    private static synchronized Set<String> likes(JsonObject a) {
        return LIKES.computeIfAbsent(a.get("id").getAsInt(), k -> new HashSet<>());
    }

    /** The app's NewsDetail: the article with its counts as strings, and the viewer's like. */
    private static Map<String, Object> detail(JsonObject a, Accounts.User viewer) {
        Set<String> likes = likes(a);
        JsonObject article = a.deepCopy();
        synchronized (likes) {
            article.addProperty("likeCount", String.valueOf(likes.size()));
            article.addProperty("commentCount", String.valueOf(Community.comments(2, a.get("id").getAsInt()).size()));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("newsArticle", article);
            m.put("likeOrNot", viewer != null && likes.contains(viewer.id));
            return m;
        }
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
