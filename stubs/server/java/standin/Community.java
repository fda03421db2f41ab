// Part of the stand-in server: community posts, comments on posts (type 1) and on news articles
// (type 2), likes per user, and feedback with replies; seeded from data/community.json. There is
// no review desk: a new post, comment or feedback shows at once.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Community {

    /** A post (type 0) or a comment on a post (1) or an article (2); parentId is what it answers. */
    static class Entry {
        int id;
        String nickName, headImage, createTime, content;
        transient int type, parentId;
        transient String userId;
        transient final Set<String> likes = new HashSet<>();
    }

    static class Feedback {
        String nickName, createTime, content, reply;
        transient String userId;
    }

    static final List<Entry> ENTRIES = new ArrayList<>();
    static final List<Feedback> FEEDBACK = new ArrayList<>();

    static void register() {
        JsonObject data = JsonParser.parseString(StandInServer.readData("community.json")).getAsJsonObject();
        for (Entry e : StandInServer.GSON.fromJson(data.get("posts"), Entry[].class)) add(e, 0, 0);
        for (JsonObject o : StandInServer.GSON.fromJson(data.get("comments"), JsonObject[].class)) {
            add(StandInServer.GSON.fromJson(o, Entry.class), o.get("type").getAsInt(), o.get("parentId").getAsInt());
        }
        for (Feedback f : StandInServer.GSON.fromJson(data.get("feedback"), Feedback[].class)) FEEDBACK.add(f);

        StandInServer.route("GET", "/api/comment/listForApp", c -> News.page(posts(null, c.user()), c));
        StandInServer.route("GET", "/api/comment/listForAppForMyself", c -> News.page(posts(c.login().id, c.user()), c));
        StandInServer.route("GET", "/api/comment/content/{id}", c -> detail(post(c.var("id")), c.user()));
        StandInServer.route("PUT", "/api/comment/likeOrNot", c -> {
            Accounts.User u = c.login();
            Entry post = post(c.required("id"));
            synchronized (Community.class) {
                if (!post.likes.remove(u.id)) post.likes.add(u.id);
            }
            return detail(post, u);
        });
        StandInServer.route("GET", "/api/comment/{id}", c -> comments(c.intParam("type", 1), number(c.var("id"))));
        StandInServer.route("POST", "/api/comment", c -> {
            Accounts.User u = c.login();
            JsonObject body = c.json();
            String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString().trim() : "";
            if (content.isEmpty()) throw new ApiError(400, "内容不能为空");
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            int parentId = body.has("parentId") ? body.get("parentId").getAsInt() : 0;
            if (type == 1) post(String.valueOf(parentId));
            else if (type == 2) News.article(parentId);
            else type = 0;
            Entry e = new Entry();
            e.userId = u.id;
            e.nickName = u.nickName;
            e.headImage = u.picture;
            e.createTime = now();
            e.content = content;
            add(e, type, parentId);
            return new JsonObject();
        });

        StandInServer.route("GET", "/api/userFeedbackInfo/user", c -> {
            boolean answered = "1".equals(c.param("status"));
            List<Feedback> list = new ArrayList<>();
            synchronized (Community.class) {
                for (Feedback f : FEEDBACK) if (!answered || f.reply != null) list.add(0, f);
            }
            return News.page(list, c);
        });
        StandInServer.route("GET", "/api/userFeedbackInfo/userForSelf", c -> {
            String userId = c.login().id;
            List<Feedback> list = new ArrayList<>();
            synchronized (Community.class) {
                for (Feedback f : FEEDBACK) if (userId.equals(f.userId)) list.add(0, f);
            }
            return News.page(list, c);
        });
        StandInServer.route("POST", "/api/userFeedbackInfo/user", c -> {
            Accounts.User u = c.login();
            Feedback f = new Feedback();
            f.content = c.required("content");
            f.userId = u.id;
            f.nickName = u.nickName;
            f.createTime = now();
            synchronized (Community.class) {
                FEEDBACK.add(f);
            }
            return f;
        });
    }

    /** Takes a user's posts off every list (a test's own posts, so the next tests see the data's). */
    public static synchronized void hide(String userId) {
        for (Entry e : ENTRIES) if (userId.equals(e.userId)) e.type = -1;
    }

    private static synchronized void add(Entry e, int type, int parentId) {
        e.id = ENTRIES.size() + 1;
        e.type = type;
        e.parentId = parentId;
        ENTRIES.add(e);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static int number(String s) throws ApiError {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误 id");
        }
    }

    private static synchronized Entry post(String id) throws ApiError {
        int n = number(id);
        for (Entry e : ENTRIES) if (e.type == 0 && e.id == n) return e;
        throw new ApiError(404, "帖子不存在");
    }

    /** The comments of type on parentId, newest first. */
    static synchronized List<Entry> comments(int type, int parentId) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : ENTRIES) if (e.type == type && e.parentId == parentId) list.add(0, e);
        return list;
    }

    /** Posts newest first, all or one user's, each as the app's Community.ContentBean. */
    private static synchronized List<Object> posts(String userId, Accounts.User viewer) {
        List<Object> list = new ArrayList<>();
        for (Entry e : ENTRIES) {
            if (e.type == 0 && (userId == null || userId.equals(e.userId))) list.add(0, detail(e, viewer));
        }
        return list;
    }

    private static synchronized Map<String, Object> detail(Entry post, Accounts.User viewer) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", post.id);
        comment.put("nickName", post.nickName);
        comment.put("createTime", post.createTime);
        comment.put("content", post.content);
        comment.put("headImage", post.headImage);
        comment.put("likeCount", String.valueOf(post.likes.size()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comment", comment);
        m.put("commentCount", String.valueOf(comments(1, post.id).size()));
        m.put("likeOrNot", viewer != null && post.likes.contains(viewer.id));
        return m;
    }
}
