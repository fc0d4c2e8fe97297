// Part of the backend stand-in (see StandInServer): the endpoints of the app's player part (articles, FAQ,
// events, game and grade leaderboards, custom meters, venues).
// Admin-side content (article classes, articles, FAQ classes and questions, game rankings, grades, venues)
// has no endpoint that creates it: tests seed it straight into the tables named below.
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlayerApi {

    private PlayerApi() {
    }

    static void register(StandInServer s) {
        articles(s);
        comments(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    /** The user's own flag row in a table of (userId, key=value) rows, e.g. a like or a follow. */
    static boolean has(StandInServer s, String table, long userId, String key, String value) {
        return s.db.first(table, o -> num(o, "userId") == userId && Db.eq(o, key, value)) != null;
    }

    static void flag(StandInServer s, String table, long userId, String key, String value, boolean on) {
        synchronized (s.db) {
            s.db.remove(table, o -> num(o, "userId") == userId && Db.eq(o, key, value));
            if (on) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty(key, value);
                s.db.table(table).add(row);
            }
        }
    }

    // ---------------------------------------------------------------- articles

    /**
     * Tables: "articleClass" {classId, name, picture, parentId}; "article" {articleId, title, content, classify
     * (its class id), userId, name, handImage, images, videoUrl, hasTop, strategy (true: one-stop guide),
     * readCount, time}. Follows live in "attention" {userId, attentionId}, collections in "collection"
     * {userId, collectType, itemAuthor, itemId}.
     */
    private static void articles(StandInServer s) {
        s.on("POST", "/app/api/article/articleClass/info", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject top : s.db.find("articleClass", o -> num(o, "parentId") == 0)) {
                JsonObject vo = top.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonObject child : s.db.find("articleClass", o -> num(o, "parentId") == num(top, "classId"))) {
                    children.add(child.deepCopy());
                }
                vo.add("classList", children);
                out.add(vo);
            }
            return out;
        });
        // the recommended list; with classify and articleId, the articles related to that one
        s.on("POST", "/app/api/article/recommend", c -> {
            long uid = c.userId();
            String classify = c.str("classify");
            long except = c.num("articleId", 0);
            List<JsonObject> list = visible(s, uid, o -> (classify == null || Db.eq(o, "classify", classify))
                    && num(o, "articleId") != except);
            return Db.page(articleVos(s, list, uid), c);
        });
        s.on("POST", "/app/api/article/attentionArticle", c -> {
            long uid = c.userId();
            List<JsonObject> list = visible(s, uid, o -> has(s, "attention", uid, "attentionId", str(o, "userId")));
            return Db.page(articleVos(s, list, uid), c);
        });
        // a class's articles, its sub-classes' included
        s.on("POST", "/app/api/article/classify", c -> {
            long uid = c.userId();
            String classId = c.str("classify");
            List<JsonObject> list = visible(s, uid, o -> Db.eq(o, "classify", classId)
                    || s.db.first("articleClass", k -> Db.eq(k, "classId", str(o, "classify")) && Db.eq(k, "parentId", classId)) != null);
            return Db.page(articleVos(s, list, uid), c);
        });
        s.on("POST", "/app/api/article/oneStationArticle", c -> {
            long uid = c.userId();
            List<JsonObject> list = visible(s, uid, o -> o.has("strategy") && o.get("strategy").getAsBoolean());
            return Db.page(articleVos(s, list, uid), c);
        });
        s.on("GET", "/app/api/article/info/{id}", c -> {
            long uid = c.userId();
            JsonObject a = s.db.byId("article", "articleId", c.str("id"));
            if (a == null) throw new StandInServer.ApiError(500, "Article does not exist");
            return articleVo(s, a, uid);
        });
        s.on("GET", "/app/api/article/addReadCount/{articleId}", c -> {
            c.user();
            JsonObject a = s.db.byId("article", "articleId", c.str("articleId"));
            if (a != null) {
                synchronized (a) {
                    a.addProperty("readCount", num(a, "readCount") + 1);
                }
            }
            return null;
        });
        s.on("POST", "/app/api/article/attention/save", c -> {
            flag(s, "attention", c.userId(), "attentionId", c.str("attentionId"), true);
            return null;
        });
        s.on("POST", "/app/api/article/attention/delete", c -> {
            flag(s, "attention", c.userId(), "attentionId", c.str("attentionId"), false);
            return null;
        });
        s.on("POST", "/app/api/article/articleCollection/save", c -> {
            long uid = c.userId();
            s.db.remove("collection", o -> num(o, "userId") == uid && Db.eq(o, "itemId", c.str("itemId"))
                    && Db.eq(o, "collectType", c.str("collectType")));
            JsonObject row = c.body();
            row.addProperty("userId", uid);
            row.addProperty("createdTime", now());
            s.db.insert("collection", "collectId", row);
            return null;
        });
        s.on("POST", "/app/api/article/articleCollection/delete", c -> {
            long uid = c.userId();
            s.db.remove("collection", o -> num(o, "userId") == uid && Db.eq(o, "itemId", c.str("itemId"))
                    && Db.eq(o, "collectType", c.str("collectType")));
            return null;
        });
        s.on("POST", "/app/api/article/notInterest/save", c -> {
            flag(s, "notInterest", c.userId(), "targetId", c.str("targetId"), true);
            return null;
        });
        // shields the author of the given article for the user
        s.on("POST", "/app/api/article/shield/save", c -> {
            flag(s, "shield", c.userId(), "toUserId", c.str("toUserId"), true);
            return null;
        });
        s.on("POST", "/app/api/article/report/reportArticle", c -> {
            JsonObject row = c.body();
            row.addProperty("userId", c.userId());
            return s.db.insert("report", "reportId", row).get("reportId");
        });
        // FAQ: "questionClass" {classId, name, parentId, description, sort}; "question" {questionId, classId, title,
        // content, keyword, created}
        s.on("GET", "/app/api/article/questionClass/info", c -> {
            c.user();
            return s.db.find("questionClass", o -> num(o, "parentId") == 0);
        });
        s.on("GET", "/app/api/article/question/infoList/{classId}", c -> {
            c.user();
            String classId = c.str("classId");
            List<JsonObject> groups = s.db.find("questionClass", o -> Db.eq(o, "parentId", classId));
            if (groups.isEmpty()) groups = s.db.find("questionClass", o -> Db.eq(o, "classId", classId));
            JsonArray out = new JsonArray();
            // the class's sub-classes (or the class itself) that hold questions, each with its questions
            for (JsonObject g : groups) {
                List<JsonObject> questions = s.db.find("question", q -> Db.eq(q, "classId", str(g, "classId")));
                if (questions.isEmpty()) continue;
                JsonObject vo = g.deepCopy();
                vo.add("questionList", StandInServer.GSON.toJsonTree(questions));
                out.add(vo);
            }
            return out;
        });
    }

    /** Articles the user has not marked as not interesting and whose author the user has not shielded. */
    private static List<JsonObject> visible(StandInServer s, long uid, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> list = s.db.find("article", o -> test.test(o)
                && !has(s, "notInterest", uid, "targetId", str(o, "articleId"))
                && !has(s, "shield", uid, "toUserId", str(o, "userId")));
        list.sort(Comparator.comparingLong((JsonObject o) -> -num(o, "hasTop")).thenComparingLong(o -> -num(o, "articleId")));
        return list;
    }

    private static List<JsonObject> articleVos(StandInServer s, List<JsonObject> list, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) out.add(articleVo(s, a, uid));
        return out;
    }

    private static JsonObject articleVo(StandInServer s, JsonObject a, long uid) {
        JsonObject vo;
        synchronized (a) {
            vo = a.deepCopy();
        }
        String id = str(a, "articleId");
        vo.addProperty("hasAttention", has(s, "attention", uid, "attentionId", str(a, "userId")) ? 1 : 0);
        vo.addProperty("hasLike", has(s, "articleLike", uid, "targetId", "1:" + id) ? 1 : 0);
        vo.addProperty("likeCount", s.db.find("articleLike", o -> Db.eq(o, "targetId", "1:" + id)).size());
        vo.addProperty("hasCollection", s.db.first("collection", o -> num(o, "userId") == uid && Db.eq(o, "itemId", id)
                && Db.eq(o, "collectType", "1")) != null ? 1 : 0);
        vo.addProperty("commentCount", s.db.find("articleComment", o -> Db.eq(o, "articleId", id)).size());
        JsonObject cls = s.db.byId("articleClass", "classId", str(a, "classify"));
        JsonObject parent = cls == null ? null : s.db.byId("articleClass", "classId", str(cls, "parentId"));
        if (cls != null) {
            vo.addProperty("firstClassifyName", str(parent != null ? parent : cls, "name"));
            if (parent != null) vo.addProperty("secondClassifyName", str(cls, "name"));
        }
        return vo;
    }

    // ---------------------------------------------------------------- comments

    /**
     * "articleComment" {articleCommentId, articleId, userId, targetType (1 on the article, 2 a reply), targetId
     * (the comment replied to), content, atJson, createdTime}; likes in "articleLike" {userId, targetId =
     * "<targetType>:<id>"}.
     */
    private static void comments(StandInServer s) {
        s.on("POST", "/app/api/articleComment/save", c -> {
            JsonObject user = c.user();
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.ApiError(500, "Empty comment");
            JsonObject row = new JsonObject();
            row.addProperty("articleId", c.str("articleId"));
            row.addProperty("userId", user.get("customId").getAsLong());
            row.addProperty("targetType", c.num("targetType", 1));
            row.addProperty("targetId", c.str("targetId"));
            row.addProperty("content", content);
            row.addProperty("atJson", c.str("atJson"));
            row.addProperty("createdTime", now());
            s.db.insert("articleComment", "articleCommentId", row);
            return null;
        });
        s.on("POST", "/app/api/articleComment/commentList", c -> {
            long uid = c.userId();
            String articleId = c.str("articleId");
            List<JsonObject> tops = s.db.find("articleComment", o -> Db.eq(o, "articleId", articleId) && num(o, "targetType") == 1);
            tops.sort(Comparator.comparingLong(o -> -num(o, "articleCommentId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject top : tops) {
                JsonObject vo = commentVo(s, top, uid);
                List<JsonObject> replies = new ArrayList<>();
                collectReplies(s, str(top, "articleCommentId"), replies);
                JsonArray children = new JsonArray();
                for (JsonObject r : replies) children.add(commentVo(s, r, uid));
                vo.add("voList", children);
                vo.addProperty("commentCount", replies.size());
                vo.addProperty("replyCount", replies.size());
                out.add(vo);
            }
            return Db.page(out, c);
        });
        s.on("POST", "/app/api/articleComment/like", c -> like(s, c, true));
        s.on("POST", "/app/api/articleComment/dislike", c -> like(s, c, false));
        // deletes one's own comment with its replies
        s.on("POST", "/app/api/articleComment/deleteComment", c -> {
            long uid = c.userId();
            JsonObject comment = s.db.byId("articleComment", "articleCommentId", c.str("articleCommentId"));
            if (comment == null) throw new StandInServer.ApiError(500, "Comment does not exist");
            if (num(comment, "userId") != uid) throw new StandInServer.ApiError(500, "Not your comment");
            List<JsonObject> gone = new ArrayList<>();
            gone.add(comment);
            collectReplies(s, str(comment, "articleCommentId"), gone);
            for (JsonObject g : gone) s.db.remove("articleComment", o -> o == g);
            return null;
        });
    }

    private static void collectReplies(StandInServer s, String commentId, List<JsonObject> into) {
        for (JsonObject r : s.db.find("articleComment", o -> num(o, "targetType") == 2 && Db.eq(o, "targetId", commentId))) {
            into.add(r);
            collectReplies(s, str(r, "articleCommentId"), into);
        }
    }

    private static JsonObject commentVo(StandInServer s, JsonObject comment, long uid) {
        JsonObject vo = comment.deepCopy();
        JsonObject author = s.db.byId("user", "customId", str(comment, "userId"));
        if (author != null) {
            vo.addProperty("nickname", str(author, "nickname"));
            vo.addProperty("picNormal", str(author, "handImg"));
        }
        if (num(comment, "targetType") == 2) {
            JsonObject parent = s.db.byId("articleComment", "articleCommentId", str(comment, "targetId"));
            JsonObject to = parent == null ? null : s.db.byId("user", "customId", str(parent, "userId"));
            if (to != null) vo.addProperty("toUserName", str(to, "nickname"));
        }
        String key = "2:" + str(comment, "articleCommentId");
        vo.addProperty("hasLiked", has(s, "articleLike", uid, "targetId", key) ? 1 : 0);
        vo.addProperty("likeCount", s.db.find("articleLike", o -> Db.eq(o, "targetId", key)).size());
        vo.addProperty("time", str(comment, "createdTime"));
        return vo;
    }

    /** Likes or unlikes an article (targetType 1) or a comment (2); answers the new like count. */
    private static Object like(StandInServer s, StandInServer.Call c, boolean on) {
        String key = c.num("targetType", 1) + ":" + c.str("targetId");
        flag(s, "articleLike", c.userId(), "targetId", key, on);
        return s.db.find("articleLike", o -> Db.eq(o, "targetId", key)).size();
    }
}
