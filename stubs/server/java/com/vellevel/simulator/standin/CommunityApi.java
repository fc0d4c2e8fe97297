// Part of the backend stand-in (see StandInServer): the endpoints of the app's community part.
// Posts live in one table "publish": type 0 video (2 from the older video screen), 1 images, 4 game check-in,
// 5 question; state 1 is published, any other state a draft. Shared device configurations (type 3) are kept
// where the V2 config endpoints of the mine part keep them ("confPublish").
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class CommunityApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private CommunityApi() {
    }

    static void register(StandInServer s) {
        Db db = s.db;

        // ---- posts ----
        // publish or save a draft; without a "state" the same path answers the user's draft of the given type
        s.on("POST", "/app/api/dynamic/savePublish", c -> {
            long me = c.userId();
            String type = c.str("type");
            if (c.str("state") == null) {
                JsonObject draft = db.first("publish", p -> p.get("userId").getAsLong() == me
                        && !Db.eq(p, "state", "1") && Db.eq(p, "type", type));
                // no draft answers a null result (the screens read an empty answer as "no draft")
                return draft == null ? JsonNull.INSTANCE : vo(s, draft, me);
            }
            JsonObject p = c.str("publishId") == null ? null : db.byId("publish", "id", c.str("publishId"));
            if (p == null) {
                p = newPost(s, me, Integer.parseInt(type));
            } else if (p.get("userId").getAsLong() != me) {
                throw new StandInServer.ApiError(500, "Not your post");
            }
            for (String k : new String[]{"circle", "location", "textContent", "linkAddr", "voice"}) {
                p.addProperty(k, c.str(k) == null ? "" : c.str(k));
            }
            p.addProperty("latitude", c.str("latitude"));
            p.addProperty("longitude", c.str("longitude"));
            p.addProperty("seeType", (int) c.num("seeType", 1));
            p.addProperty("shopSwitch", (int) c.num("shopSwitch", 0));
            p.addProperty("type", Integer.parseInt(type));
            p.addProperty("state", (int) c.num("state", 1));
            p.add("medias", strings(c.all("medias")));
            JsonArray topics = new JsonArray();
            JsonArray topicIds = new JsonArray();
            for (String t : c.all("topic")) {
                if (!t.isEmpty()) topics.add(t);
            }
            for (String t : c.all("topicId")) {
                if (!t.isEmpty()) topicIds.add(Integer.parseInt(t));
            }
            p.add("topic", topics);
            p.add("topicId", topicIds);
            // questions and check-ins carry their form as JSON in the text; the lists show its words
            String form = c.str("textContent");
            if (form != null && form.startsWith("{")) {
                JsonObject vo = JsonParser.parseString(form).getAsJsonObject();
                boolean ask = p.get("type").getAsInt() == 5;
                p.add(ask ? "askVo" : "punchCardVo", vo);
                p.addProperty("textContent", str(vo, ask ? "askContent" : "punchCardContent"));
            }
            p.addProperty("time", LocalDateTime.now().format(TIME));
            p.addProperty("created", System.nanoTime());
            return p.get("id").getAsString();
        });
        s.on("GET", "/app/api/dynamic/publishInfo/{id}", c -> vo(s, post(s, c.str("id")), c.userId()));
        // the feeds: 1 following, 2 newest, 3 featured, 4 configurations, 5 questions; or a topic's posts
        s.on("POST", "/app/api/dynamic/newestPublish", c -> {
            long me = c.userId();
            int seach = (int) c.num("seachType", 0);
            long classId = c.num("classId", 0);
            String name = c.str("seachName");
            Predicate<JsonObject> kind;
            if (c.str("topicId") != null) {
                kind = p -> contains(p.getAsJsonArray("topicId"), c.str("topicId"));
            } else if (seach == 1) {
                kind = p -> follows(db, me, p.get("userId").getAsLong());
            } else if (seach == 3) {
                kind = p -> p.has("featured") && p.get("featured").getAsBoolean();
            } else if (seach == 4) {
                // shared configurations live where the V2 config endpoints keep them (mine part)
                long confType = c.num("confType", 0);
                List<JsonObject> confs = new ArrayList<>();
                for (JsonObject p : MineApi.newest(db.table("confPublish"))) {
                    JsonObject conf = p.getAsJsonObject("configVo");
                    if (p.get("state").getAsInt() != 3 && visible(db, me, p)
                            && (classId <= 0 || conf.get("gameId").getAsLong() == classId)
                            && (confType <= 0 || conf.get("confType").getAsLong() == confType)
                            && (name == null || str(conf, "confName").contains(name))) {
                        confs.add(MineApi.decorate(db, p, me));
                    }
                }
                if (c.num("sortType", 2) == 1) confs.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
                return Db.page(confs, c);
            } else if (seach == 5) {
                kind = p -> p.get("type").getAsInt() == 5
                        && (classId <= 0 || p.getAsJsonObject("askVo").get("classId").getAsLong() == classId)
                        && (name == null || p.getAsJsonObject("askVo").get("askContent").getAsString().contains(name));
            } else {
                // pictures (1), videos (0, and 2 from the older video screen) and check-ins (4)
                kind = p -> p.get("type").getAsInt() <= 2 || p.get("type").getAsInt() == 4;
            }
            List<JsonObject> list = db.find("publish", p -> Db.eq(p, "state", "1") && visible(db, me, p) && kind.test(p));
            // newest first; "hottest" (sortType 1 in the filtered lists) by likes
            list.sort(Comparator.comparingLong((JsonObject p) -> p.get("created").getAsLong()).reversed());
            if ((seach == 5 || c.str("topicId") != null) && c.num("sortType", 2) == 1) {
                list.sort(Comparator.comparingInt((JsonObject p) -> likes(db, "1", p.get("id").getAsString())).reversed());
            }
            return pageOf(s, list, c, me);
        });
        // type 2 deletes one of my articles (the player part's "article") with its comments; else a post or configuration
        s.on("GET", "/app/api/user/delete/{type}/{id}", c -> {
            long me = c.userId();
            if (c.num("type", 1) == 2) {
                JsonObject a = db.byId("article", "articleId", c.str("id"));
                if (a == null || !Db.eq(a, "userId", "" + me)) throw new StandInServer.ApiError(500, "Not your article");
                db.remove("article", o -> o == a);
                db.remove("articleComment", o -> Db.eq(o, "articleId", c.str("id")));
                return null;
            }
            JsonObject conf = db.byId("confPublish", "id", c.str("id"));
            JsonObject p = conf != null ? conf : post(s, c.str("id"));
            if (p.get("userId").getAsLong() != me) throw new StandInServer.ApiError(500, "Not your post");
            db.remove(conf != null ? "confPublish" : "publish", o -> o == p);
            db.remove("comment", o -> Db.eq(o, "publishId", c.str("id")));
            return null;
        });

        // ---- shared configurations (kept in the mine part's "confPublish") ----
        // the user's unfinished configuration post (state 3), if any
        s.on("GET", "/app-v2/api/confPublish/getDraft", c -> {
            long me = c.userId();
            for (JsonObject p : MineApi.newest(db.table("confPublish"))) {
                if (p.get("userId").getAsLong() == me && p.get("state").getAsInt() == 3) return MineApi.decorate(db, p, me);
            }
            return JsonNull.INSTANCE;
        });

        s.on("POST", "/app-v2/api/confComment/getCommentList", c ->
                Db.page(comments(s, "confComment", "confPublishId", c.str("confPublishId"), c.userId(), "conf"), c));
        // like a comment of a configuration post, or take the like back
        s.on("GET", "/app-v2/api/confComment/like/{commentId}", c -> {
            long me = c.userId();
            String id = c.str("commentId");
            if (db.byId("confComment", "commentId", id) == null) throw new StandInServer.ApiError(500, "No such comment");
            if (!db.remove("like", l -> mine(l, me) && Db.eq(l, "targetType", "conf") && Db.eq(l, "targetId", id))) {
                JsonObject l = new JsonObject();
                l.addProperty("userId", me);
                l.addProperty("targetType", "conf");
                l.addProperty("targetId", id);
                db.insert("like", "likeId", l);
            }
            return null;
        });
        // a configuration saved into the user's own ones (as the V2 tuning screens keep them, home part)
        s.on("POST", "/app/api/userEquipConf/save", c -> {
            JsonObject conf = c.body();
            conf.addProperty("customId", c.userId());
            conf.remove("confId");
            conf.addProperty("createTime", LocalDateTime.now().format(TIME));
            return db.insert("userEquipConf", "confId", conf);
        });

        // ---- likes (targetType 1 a post, 2 a comment) ----
        s.on("POST", "/app/api/dynamic/like", c -> {
            long me = c.userId();
            String type = c.str("targetType");
            String target = c.str("targetId");
            if (confLike(db, me, target, true)) return null;
            if (db.first("like", l -> mine(l, me) && Db.eq(l, "targetType", type) && Db.eq(l, "targetId", target)) != null) {
                throw new StandInServer.ApiError(500, "Already liked");
            }
            JsonObject l = new JsonObject();
            l.addProperty("userId", me);
            l.addProperty("targetType", type);
            l.addProperty("targetId", target);
            db.insert("like", "likeId", l);
            JsonObject cm = "2".equals(type) ? db.byId("comment", "commentId", target) : null;
            JsonObject p = db.byId("publish", "id", cm == null ? target : cm.get("publishId").getAsString());
            if (cm != null) MessageApi.informOwner(s, cm.get("userId").getAsLong(), me, "8", "", item(p, cm.get("contents").getAsString()));
            else if (p != null) MessageApi.informOwner(s, p.get("userId").getAsLong(), me, "6", "", item(p, str(p, "textContent")));
            return null;
        });
        s.on("POST", "/app/api/dynamic/dislike", c -> {
            long me = c.userId();
            if (confLike(db, me, c.str("targetId"), false)) return null;
            db.remove("like", l -> mine(l, me) && Db.eq(l, "targetType", c.str("targetType")) && Db.eq(l, "targetId", c.str("targetId")));
            return null;
        });

        // ---- comments (targetType 1 on the post, 2 a reply to the comment targetId) ----
        s.on("POST", "/app/api/dynamic/addComment", c -> {
            long me = c.userId();
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.ApiError(500, "Empty comment");
            JsonObject p = post(s, c.str("publishId"));
            JsonObject cm = new JsonObject();
            cm.addProperty("publishId", p.get("id").getAsString());
            cm.addProperty("userId", me);
            cm.addProperty("contents", content);
            cm.addProperty("atJson", c.str("atJson"));
            if (Db.eq(c.body(), "targetType", "2")) {
                JsonObject parent = db.byId("comment", "commentId", c.str("targetId"));
                if (parent == null) throw new StandInServer.ApiError(500, "No such comment");
                // a reply to a reply hangs under the same top comment
                String top = parent.has("parentId") ? parent.get("parentId").getAsString() : parent.get("commentId").getAsString();
                cm.addProperty("parentId", top);
                cm.addProperty("replyUserId", parent.get("userId").getAsString());
                cm.addProperty("replyUserName", nickname(db, parent.get("userId").getAsLong()));
                MessageApi.informOwner(s, parent.get("userId").getAsLong(), me, parent.has("parentId") ? "11" : "7", content, item(p, parent.get("contents").getAsString()));
            } else {
                MessageApi.informOwner(s, p.get("userId").getAsLong(), me, "5", content, item(p, str(p, "textContent")));
            }
            cm.addProperty("time", LocalDateTime.now().format(TIME));
            db.insert("comment", "commentId", cm);
            cm.addProperty("commentId", cm.get("commentId").getAsString());
            return cm.get("commentId").getAsString();
        });
        s.on("POST", "/app/api/dynamic/getCommentList", c ->
                Db.page(comments(s, "comment", "publishId", c.str("publishId"), c.userId(), "2"), c));
        s.on("POST", "/app/api/dynamic/deleteComment", c -> {
            long me = c.userId();
            JsonObject cm = db.byId("comment", "commentId", c.str("commentId"));
            if (cm == null) throw new StandInServer.ApiError(500, "No such comment");
            JsonObject p = post(s, cm.get("publishId").getAsString());
            // the writer of the comment or the author of the post may delete it
            if (cm.get("userId").getAsLong() != me && p.get("userId").getAsLong() != me) {
                throw new StandInServer.ApiError(500, "Not your comment");
            }
            String id = cm.get("commentId").getAsString();
            db.remove("comment", o -> o == cm || Db.eq(o, "parentId", id));
            return null;
        });

        // ---- follows, shields, not-interested, reports, collections ----
        s.on("POST", "/app/api/article/attention/save", c -> {
            long me = c.userId();
            long who = c.num("attentionId", 0);
            if (who == me) throw new StandInServer.ApiError(500, "Cannot follow yourself");
            if (db.first("user", u -> u.get("customId").getAsLong() == who) == null) {
                throw new StandInServer.ApiError(500, "No such user");
            }
            if (!follows(db, me, who)) {
                follow(db, me, who);
                MessageApi.informFollow(s, me, who);
            }
            return null;
        });
        s.on("POST", "/app/api/article/attention/delete", c -> {
            long me = c.userId();
            long who = c.num("attentionId", 0);
            db.remove("follow", f -> f.get("customId").getAsLong() == me && f.get("followId").getAsLong() == who);
            return null;
        });
        s.on("POST", "/app/api/article/shield/save", c -> {
            long me = c.userId();
            JsonObject o = new JsonObject();
            o.addProperty("userId", me);
            o.addProperty("toUserId", c.num("toUserId", 0));
            db.insert("shield", "id", o);
            return null;
        });
        s.on("POST", "/app/api/article/notInterest/save", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("userId", c.userId());
            o.addProperty("targetId", c.str("targetId"));
            o.addProperty("type", c.str("type"));
            db.insert("notInterest", "id", o);
            return null;
        });
        s.on("POST", "/app/api/article/report/reportArticle", c -> {
            JsonObject o = c.body();
            o.addProperty("userId", c.userId());
            db.insert("report", "reportId", o);
            return null;
        });
        s.on("POST", "/app/api/article/articleCollection/save", c -> {
            long me = c.userId();
            if (db.first("collection", o -> mine(o, me) && Db.eq(o, "itemId", c.str("itemId"))
                    && Db.eq(o, "collectType", c.str("collectType"))) == null) {
                JsonObject o = c.body();
                o.addProperty("userId", me);
                db.insert("collection", "collectId", o);
            }
            return null;
        });

        // ---- topics, question classes, games ----
        // the topics open to all (a user's new topic waits for review), those with the most posts first
        s.on("GET", "/app/api/dynamic/getTopicList", c -> {
            c.user();
            List<JsonObject> list = MineApi.newest(db.find("topic", t -> !Db.eq(t, "status", "0")));
            list.sort(Comparator.comparingInt((JsonObject t) -> topicPosts(db, t).size()).reversed());
            return list;
        });
        // a topic with its counts: posts, the users who posted (joined), the users who looked in
        s.on("GET", "/app/api/dynamic/infoTopic/{topicId}", c -> {
            long me = c.userId();
            JsonObject t = db.byId("topic", "topicId", c.str("topicId"));
            if (t == null) throw new StandInServer.ApiError(500, "The topic does not exist");
            if (db.first("topicView", v -> mine(v, me) && Db.eq(v, "topicId", c.str("topicId"))) == null) {
                JsonObject v = new JsonObject();
                v.addProperty("userId", me);
                v.addProperty("topicId", c.str("topicId"));
                db.insert("topicView", "id", v);
            }
            List<JsonObject> posts = topicPosts(db, t);
            JsonObject vo = t.deepCopy();
            JsonArray faces = new JsonArray();
            java.util.Set<Long> joined = new java.util.LinkedHashSet<>();
            for (JsonObject p : posts) joined.add(p.get("userId").getAsLong());
            for (long u : joined) {
                JsonObject user = db.first("user", o -> o.get("customId").getAsLong() == u);
                if (user != null) faces.add(str(user, "handImg"));
            }
            vo.addProperty("dynamicNum", posts.size());
            vo.addProperty("joinNum", joined.size());
            vo.addProperty("onlookerNum", db.find("topicView", v -> Db.eq(v, "topicId", c.str("topicId"))).size());
            vo.add("hangImgList", faces);
            return vo;
        });
        // a user's application for a new topic, kept for review (status 0); with a topicId, a change of one
        s.on("POST", "/app/api/dynamic/saveTopic", c -> {
            long me = c.userId();
            if (c.str("topicName") == null || c.str("topicName").trim().isEmpty()) {
                throw new StandInServer.ApiError(500, "The topic needs a name");
            }
            JsonObject t = c.str("topicId") == null ? null : db.byId("topic", "topicId", c.str("topicId"));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("userId", me);
                t.addProperty("status", "0");
                t.addProperty("createTime", LocalDateTime.now().format(TIME));
                db.insert("topic", "topicId", t);
            } else if (t.get("userId").getAsLong() != me) {
                throw new StandInServer.ApiError(500, "Not your topic");
            }
            for (String k : new String[]{"topicName", "topicIntro", "topicImg", "status"}) {
                if (c.str(k) != null) t.addProperty(k, c.str(k));
            }
            return t.get("topicId");
        });
        s.on("GET", "/app/api/dynamic/getAskClassList", c -> {
            c.user();
            return db.table("askClass");
        });
        s.on("GET", "/app/api/dynamic/getGameList", c -> {
            c.user();
            return db.table("game");
        });
    }

    // ---- helpers, also used by tests to stand for other users' actions ----

    /** A new post row of the user (not yet filled). */
    public static JsonObject newPost(StandInServer s, long userId, int type) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("type", type);
        p.addProperty("state", 1);
        p.addProperty("seeType", 1);
        p.addProperty("textContent", "");
        p.add("medias", new JsonArray());
        p.add("topic", new JsonArray());
        p.add("topicId", new JsonArray());
        p.addProperty("time", LocalDateTime.now().format(TIME));
        p.addProperty("created", System.nanoTime());
        s.db.insert("publish", "id", p);
        p.addProperty("id", p.get("id").getAsString());
        return p;
    }

    /** A published post with text, as another user would have made it. */
    public static JsonObject post(StandInServer s, JsonObject user, int type, String text) {
        JsonObject p = newPost(s, user.get("customId").getAsLong(), type);
        p.addProperty("textContent", text);
        return p;
    }

    /** A topic, as the backend's editors create them. */
    public static JsonObject topic(StandInServer s, String name, String intro) {
        JsonObject t = new JsonObject();
        t.addProperty("topicName", name);
        t.addProperty("topicIntro", intro);
        t.addProperty("topicImg", "");
        t.addProperty("userId", 0);
        t.addProperty("status", "1");
        t.addProperty("createTime", LocalDateTime.now().format(TIME));
        return s.db.insert("topic", "topicId", t);
    }

    /** A class of questions, as the backend's editors set them up. */
    public static JsonObject askClass(StandInServer s, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("classifyName", name);
        o.addProperty("sort", s.db.table("askClass").size());
        return s.db.insert("askClass", "claId", o);
    }

    /** A configuration post of the user, kept as the V2 config endpoints (mine part) keep one. */
    public static JsonObject confPost(StandInServer s, JsonObject user, JsonObject configVo) {
        JsonObject p = new JsonObject();
        p.addProperty("id", "" + s.db.nextId());
        p.add("userId", user.get("customId"));
        for (String k : new String[]{"likeCount", "commentCount", "transportCount", "readCount"}) p.addProperty(k, 0);
        p.add("configVo", configVo);
        p.add("medias", new JsonArray());
        p.addProperty("state", 1);
        p.addProperty("time", LocalDateTime.now().format(TIME));
        p.addProperty("created", LocalDateTime.now().format(TIME));
        s.db.table("confPublish").add(p);
        return p;
    }

    /** A game of the list the backend keeps. */
    public static JsonObject game(StandInServer s, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("gameName", name);
        g.addProperty("gameImg", "");
        g.addProperty("sort", s.db.table("game").size());
        return s.db.insert("game", "gameId", g);
    }

    /** A comment of the user on the post, as written from another device. */
    public static JsonObject comment(StandInServer s, JsonObject user, JsonObject post, String text) {
        JsonObject cm = new JsonObject();
        cm.addProperty("publishId", post.get("id").getAsString());
        cm.addProperty("userId", user.get("customId").getAsLong());
        cm.addProperty("contents", text);
        cm.addProperty("time", LocalDateTime.now().format(TIME));
        s.db.insert("comment", "commentId", cm);
        cm.addProperty("commentId", cm.get("commentId").getAsString());
        return cm;
    }

    /** The user follows another. */
    public static void follow(StandInServer s, JsonObject user, JsonObject other) {
        follow(s.db, user.get("customId").getAsLong(), other.get("customId").getAsLong());
    }

    /** Follows are kept as the mine part keeps them: customId follows followId. */
    static void follow(Db db, long user, long other) {
        JsonObject f = new JsonObject();
        f.addProperty("customId", user);
        f.addProperty("followId", other);
        f.addProperty("createTime", LocalDateTime.now().format(TIME));
        db.insert("follow", "id", f);
    }

    static JsonObject post(StandInServer s, String id) {
        JsonObject p = id == null ? null : s.db.byId("publish", "id", id);
        if (p == null) throw new StandInServer.ApiError(500, "The post does not exist");
        return p;
    }

    /** A like of a shared configuration goes where the V2 config endpoints count it; false when the target is no configuration. */
    static boolean confLike(Db db, long me, String target, boolean on) {
        JsonObject p = db.byId("confPublish", "id", target);
        if (p == null) return false;
        boolean had = db.remove("confLike", l -> Db.eq(l, "customId", "" + me) && Db.eq(l, "confId", target));
        if (on) {
            JsonObject l = new JsonObject();
            l.addProperty("customId", me);
            l.addProperty("confId", target);
            db.table("confLike").add(l);
        }
        p.addProperty("likeCount", p.get("likeCount").getAsInt() + (on ? 1 : 0) - (had ? 1 : 0));
        return true;
    }

    static boolean follows(Db db, long user, long other) {
        return db.first("follow", f -> f.get("customId").getAsLong() == user && f.get("followId").getAsLong() == other) != null;
    }

    static boolean mine(JsonObject row, long me) {
        return row.get("userId").getAsLong() == me;
    }

    /** Whether the viewer may see the post: not shielded, not marked uninteresting, and allowed by its visibility. */
    static boolean visible(Db db, long me, JsonObject p) {
        long author = p.get("userId").getAsLong();
        if (author == me) return true;
        if (db.first("shield", o -> mine(o, me) && o.get("toUserId").getAsLong() == author) != null) return false;
        if (db.first("notInterest", o -> mine(o, me) && Db.eq(o, "targetId", p.get("id").getAsString())) != null) return false;
        int see = p.has("seeType") ? p.get("seeType").getAsInt() : 1;
        return see == 1 || see == 2 && follows(db, me, author) && follows(db, author, me);
    }

    static List<JsonObject> topicPosts(Db db, JsonObject topic) {
        String id = topic.get("topicId").getAsString();
        return db.find("publish", p -> Db.eq(p, "state", "1") && contains(p.getAsJsonArray("topicId"), id));
    }

    static int likes(Db db, String type, String target) {
        return db.find("like", l -> Db.eq(l, "targetType", type) && Db.eq(l, "targetId", target)).size();
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            if (!v.isEmpty()) a.add(v);
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A post as its notifications carry it (id, kind, media), with the words to show beside it. */
    private static JsonObject item(JsonObject p, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.add("type", p.get("type"));
        o.add("medias", p.get("medias"));
        o.addProperty("content", content);
        return o;
    }

    static String nickname(Db db, long userId) {
        JsonObject u = db.first("user", o -> o.get("customId").getAsLong() == userId);
        return u == null ? "" : u.get("nickname").getAsString();
    }

    static JsonObject pageOf(StandInServer s, List<JsonObject> list, StandInServer.Call c, long me) {
        JsonObject page = Db.page(list, c);
        JsonArray vos = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            vos.add(vo(s, e.getAsJsonObject(), me));
        }
        page.add("list", vos);
        return page;
    }

    /** A post as the viewer sees it: with its author, counts and the viewer's own marks. */
    static JsonObject vo(StandInServer s, JsonObject p, long me) {
        Db db = s.db;
        JsonObject vo = p.deepCopy();
        long author = p.get("userId").getAsLong();
        String id = p.get("id").getAsString();
        JsonObject u = db.first("user", o -> o.get("customId").getAsLong() == author);
        vo.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
        vo.addProperty("handImg", u == null ? "" : str(u, "handImg"));
        vo.addProperty("signature", u == null ? "" : str(u, "signature"));
        vo.addProperty("likeCount", likes(db, "1", id));
        vo.addProperty("commentCount", db.find("comment", o -> Db.eq(o, "publishId", id)).size());
        vo.addProperty("hasLiked", db.first("like", l -> mine(l, me) && Db.eq(l, "targetType", "1") && Db.eq(l, "targetId", id)) != null ? 1 : 0);
        vo.addProperty("hasAttention", follows(db, me, author) ? 1 : 0);
        vo.addProperty("hasCollection", db.first("collection", o -> mine(o, me) && Db.eq(o, "itemId", id)) != null ? 1 : 0);
        return vo;
    }

    /** The top comments in table whose key is id, each with its replies (voList), as the lists show them. */
    private static List<JsonObject> comments(StandInServer s, String table, String key, String id, long me, String likeType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject top : s.db.find(table, o -> Db.eq(o, key, id) && !o.has("parentId"))) {
            JsonObject vo = comment(s, top, me, likeType);
            JsonArray replies = new JsonArray();
            for (JsonObject r : s.db.find(table, o -> Db.eq(o, "parentId", top.get("commentId").getAsString()))) {
                replies.add(comment(s, r, me, likeType));
            }
            vo.add("voList", replies);
            vo.addProperty("commentCount", replies.size());
            list.add(vo);
        }
        return list;
    }

    /** A comment as the lists show it; likeType is the kind its likes are kept under. */
    static JsonObject comment(StandInServer s, JsonObject cm, long me, String likeType) {
        Db db = s.db;
        JsonObject vo = cm.deepCopy();
        long author = cm.get("userId").getAsLong();
        String id = cm.get("commentId").getAsString();
        vo.addProperty("commentId", id);
        JsonObject u = db.first("user", o -> o.get("customId").getAsLong() == author);
        vo.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
        vo.addProperty("handImg", u == null ? "" : str(u, "handImg"));
        vo.addProperty("likeCount", likes(db, likeType, id));
        vo.addProperty("hasLiked", db.first("like", l -> mine(l, me) && Db.eq(l, "targetType", likeType) && Db.eq(l, "targetId", id)) != null ? 1 : 0);
        return vo;
    }
}
