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
        activities(s);
        gameRankings(s);
        grades(s);
        venues(s);
        meters(s);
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

    /** The user's own flag row in a table of (userId, key=value) rows, e.g. a like. */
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

    /**
     * The form fields as one JSON object, with indexed names such as "list[0].items[1].name" made into nested
     * arrays and objects (as the backend binds them).
     */
    static JsonObject nested(StandInServer.Call c) {
        JsonObject root = new JsonObject();
        Pattern part = Pattern.compile("(\\w+)(?:\\[(\\d+)\\])?");
        for (Map.Entry<String, List<String>> e : c.params.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            String[] steps = e.getKey().split("\\.");
            JsonObject at = root;
            for (int i = 0; i < steps.length; i++) {
                Matcher m = part.matcher(steps[i]);
                if (!m.matches()) break;
                boolean last = i == steps.length - 1;
                if (m.group(2) == null) {
                    if (last) {
                        at.addProperty(m.group(1), e.getValue().get(0));
                    } else {
                        if (!at.has(m.group(1))) at.add(m.group(1), new JsonObject());
                        at = at.getAsJsonObject(m.group(1));
                    }
                    continue;
                }
                if (!at.has(m.group(1))) at.add(m.group(1), new JsonArray());
                JsonArray array = at.getAsJsonArray(m.group(1));
                int index = Integer.parseInt(m.group(2));
                while (array.size() <= index) array.add(new JsonObject());
                if (last) {
                    array.set(index, new com.google.gson.JsonPrimitive(e.getValue().get(0)));
                } else {
                    at = array.get(index).getAsJsonObject();
                }
            }
        }
        return root;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ---------------------------------------------------------------- articles

    /**
     * Tables: "articleClass" {classId, name, picture, parentId}; "article" {articleId, title, content, classify
     * (its class id), userId, name, handImage, images, videoUrl, hasTop, strategy (true: one-stop guide),
     * readCount, time}. Follows are the shared "follow" {customId follows followId} (the
     * community part's /app/api/article/attention/save keeps them), collections in "collection"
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
            List<JsonObject> list = visible(s, uid, o -> MessageApi.follows(s.db, "" + uid, str(o, "userId")));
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
        vo.addProperty("hasAttention", MessageApi.follows(s.db, "" + uid, str(a, "userId")) ? 1 : 0);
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
            boolean reply = num(row, "targetType") == 2;
            inform(s, num(row, "userId"), reply, str(row, reply ? "targetId" : "articleId"), reply ? "10" : "16", content);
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
        if (on) inform(s, c.userId(), c.num("targetType", 1) == 2, c.str("targetId"), c.num("targetType", 1) == 2 ? "15" : "14", "");
        return s.db.find("articleLike", o -> Db.eq(o, "targetId", key)).size();
    }

    /** The author of the article, or of the comment, is told what uid did to it (msgType), with the article and its words. */
    private static void inform(StandInServer s, long uid, boolean comment, String id, String msgType, String content) {
        JsonObject to = comment ? s.db.byId("articleComment", "articleCommentId", id) : s.db.byId("article", "articleId", id);
        if (to == null) return;
        JsonObject item = new JsonObject();
        item.addProperty("articleId", num(to, "articleId"));
        item.addProperty("content", str(to, comment ? "content" : "title"));
        MessageApi.informOwner(s, num(to, "userId"), uid, msgType, content, item);
    }

    // ---------------------------------------------------------------- events (activities)

    /**
     * "activity": what the publish screen saves (activityTheme, times, host, hostAddress, gameId, applyNum, applyCheck,
     * activityCost, costNum, activityImg, ...) with acId, userId, activityStatus (1 published and under review,
     * 2 approved by the platform, 3 refused, 4 draft), applyInfoList (sign-up items with their options in "list")
     * and activityOtherInfoVOList. "activityApply": {apId, acId, userId, status (1 pending, 2 passed, 3 refused),
     * infoJson, createTime}. Approving an event is the platform's admin side: tests set activityStatus 2.
     */
    private static void activities(StandInServer s) {
        s.on("POST", "/app/api/activity/save", c -> {
            long uid = c.userId();
            JsonObject row = activityFields(c);
            row.addProperty("userId", uid);
            row.addProperty("createTime", now());
            s.db.insert("activity", "acId", row);
            row.addProperty("activityNum", "" + num(row, "acId"));
            fixItems(row);
            return num(row, "acId");
        });
        s.on("POST", "/app/api/activity/update", c -> {
            JsonObject row = ownActivity(s, c, c.str("acId"));
            JsonObject changes = activityFields(c);
            synchronized (row) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) row.add(e.getKey(), e.getValue());
                fixItems(row);
            }
            return null;
        });
        s.on("GET", "/app/api/activity/draftInfo", c -> {
            long uid = c.userId();
            List<JsonObject> drafts = s.db.find("activity", o -> num(o, "userId") == uid && Db.eq(o, "activityStatus", "4"));
            return drafts.isEmpty() ? com.google.gson.JsonNull.INSTANCE : drafts.get(drafts.size() - 1);
        });
        // everyone's events the platform approved, or one user's own (drafts too when they are the caller's)
        s.on("POST", "/app/api/activity/list", c -> {
            long uid = c.userId();
            long owner = c.num("userId", 0);
            String search = c.str("seachName");
            List<JsonObject> list = s.db.find("activity", o -> (owner > 0
                    ? num(o, "userId") == owner && (owner == uid || !Db.eq(o, "activityStatus", "4"))
                    : Db.eq(o, "activityStatus", "2") || Db.eq(o, "activityStatus", "3"))
                    && (search == null || search.isEmpty() || String.valueOf(str(o, "activityTheme")).contains(search)));
            list.sort(Comparator.comparingLong(o -> -num(o, "acId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list) out.add(activityVo(s, a, uid));
            return Db.page(out, c);
        });
        s.on("GET", "/app/api/activity/info/{acId}", c -> activityVo(s, activity(s, c.str("acId")), c.userId()));
        s.on("GET", "/app/api/activity/delete/{acId}", c -> {
            JsonObject row = ownActivity(s, c, c.str("acId"));
            s.db.remove("activity", o -> o == row);
            s.db.remove("activityApply", o -> Db.eq(o, "acId", c.str("acId")));
            return null;
        });
        // the sign-up items of an event
        s.on("GET", "/app/api/activity/applyInfo/{acId}", c -> {
            c.user();
            return array(activity(s, c.str("acId")), "applyInfoList");
        });
        s.on("POST", "/app/api/activity/applyUserSave", c -> {
            long uid = c.userId();
            JsonObject a = activity(s, c.str("acId"));
            if (!Db.eq(a, "activityStatus", "2")) throw new StandInServer.ApiError(500, "The event is not open for sign-up");
            String end = str(a, "applyEndTime");
            if (end != null && !end.isEmpty() && end.compareTo(now()) < 0) throw new StandInServer.ApiError(500, "Sign-up has ended");
            synchronized (s.db) {
                if (s.db.first("activityApply", o -> Db.eq(o, "acId", c.str("acId")) && num(o, "userId") == uid) != null) {
                    throw new StandInServer.ApiError(500, "Already signed up");
                }
                long taken = s.db.find("activityApply", o -> Db.eq(o, "acId", c.str("acId")) && !Db.eq(o, "status", "3")).size();
                if (num(a, "applyNum") > 0 && taken >= num(a, "applyNum")) throw new StandInServer.ApiError(500, "The event is full");
                JsonObject row = new JsonObject();
                row.addProperty("acId", num(a, "acId"));
                row.addProperty("userId", uid);
                row.addProperty("status", c.str("status") == null ? "1" : c.str("status"));
                String infoJson = c.str("infoJson");
                if (infoJson == null) {
                    JsonObject info = new JsonObject();
                    info.add("info", array(nested(c), "applyInfoDTOList"));
                    infoJson = info.toString();
                }
                row.addProperty("infoJson", infoJson);
                row.addProperty("createTime", now());
                return num(s.db.insert("activityApply", "apId", row), "apId");
            }
        });
        // withdraws the caller's sign-up for the event
        s.on("GET", "/app/api/activity/applyUserDelete/{acId}", c -> {
            long uid = c.userId();
            if (!s.db.remove("activityApply", o -> Db.eq(o, "acId", c.str("acId")) && num(o, "userId") == uid)) {
                throw new StandInServer.ApiError(500, "Not signed up");
            }
            return null;
        });
        s.on("POST", "/app/api/activity/applyUserList", c -> {
            c.user();
            List<JsonObject> applies = s.db.find("activityApply", o -> Db.eq(o, "acId", c.str("acId"))
                    && (c.str("status") == null || Db.eq(o, "status", c.str("status"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : applies) {
                JsonObject vo = a.deepCopy();
                JsonObject u = s.db.byId("user", "customId", str(a, "userId"));
                if (u != null) {
                    vo.addProperty("nickName", str(u, "nickname"));
                    vo.addProperty("handImg", str(u, "handImg"));
                }
                out.add(vo);
            }
            return Db.page(out, c);
        });
        // the organiser passes (2) or refuses (3) a sign-up
        s.on("POST", "/app/api/activity/checkApplyUser", c -> {
            ownActivity(s, c, c.str("acId"));
            JsonObject apply = s.db.byId("activityApply", "apId", c.str("apId"));
            if (apply == null) throw new StandInServer.ApiError(500, "No such sign-up");
            synchronized (apply) {
                apply.addProperty("status", c.str("status"));
                if (c.str("infoJson") != null) apply.addProperty("infoJson", c.str("infoJson"));
            }
            return null;
        });
        s.on("POST", "/app/api/user/myJoinActivity", c -> {
            long uid = c.userId();
            long who = c.num("userId", 0) > 0 ? c.num("userId", 0) : uid;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject apply : s.db.find("activityApply", o -> num(o, "userId") == who)) {
                JsonObject a = s.db.byId("activity", "acId", str(apply, "acId"));
                if (a == null) continue;
                JsonObject vo = activityVo(s, a, uid);
                vo.addProperty("checkRemark", str(apply, "status"));
                out.add(vo);
            }
            out.sort(Comparator.comparingLong(o -> -num(o, "acId")));
            return Db.page(out, c);
        });
    }

    private static JsonObject activity(StandInServer s, String acId) {
        JsonObject a = s.db.byId("activity", "acId", acId);
        if (a == null) throw new StandInServer.ApiError(500, "The event does not exist");
        return a;
    }

    private static JsonObject ownActivity(StandInServer s, StandInServer.Call c, String acId) {
        JsonObject a = activity(s, acId);
        if (num(a, "userId") != c.userId()) throw new StandInServer.ApiError(500, "Not your event");
        return a;
    }

    /** The event's fields as the publish screen sends them. */
    private static JsonObject activityFields(StandInServer.Call c) {
        JsonObject row = nested(c);
        row.remove("acId");
        if (row.has("activityOtherInfoDTOList")) row.add("activityOtherInfoVOList", row.remove("activityOtherInfoDTOList"));
        if (!row.has("activityOtherInfoVOList")) row.add("activityOtherInfoVOList", new JsonArray());
        if (!row.has("applyInfoList")) row.add("applyInfoList", new JsonArray());
        // the backend keeps times to the second
        for (String key : new String[]{"startTime", "endTime", "applyEndTime"}) {
            String t = str(row, key);
            if (t != null && t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) row.addProperty(key, t + ":00");
        }
        return row;
    }

    /** Gives the sign-up items, their options and the other infos their ids, with the options under "list". */
    private static void fixItems(JsonObject row) {
        long acId = num(row, "acId");
        long next = acId * 100;
        for (JsonElement e : array(row, "applyInfoList")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("acId", acId);
            if (num(item, "itemId") == 0) item.addProperty("itemId", ++next);
            if (item.has("applyOptionList")) item.add("list", item.remove("applyOptionList"));
            for (JsonElement o : array(item, "list")) {
                JsonObject option = o.getAsJsonObject();
                option.addProperty("acId", acId);
                option.addProperty("itemId", num(item, "itemId"));
                if (num(option, "opId") == 0) option.addProperty("opId", ++next);
            }
        }
        for (JsonElement e : array(row, "activityOtherInfoVOList")) {
            JsonObject other = e.getAsJsonObject();
            other.addProperty("acId", acId);
            if (num(other, "otherId") == 0) other.addProperty("otherId", ++next);
        }
    }

    private static JsonObject activityVo(StandInServer s, JsonObject a, long uid) {
        JsonObject vo;
        synchronized (a) {
            vo = a.deepCopy();
        }
        String acId = str(a, "acId");
        JsonObject owner = s.db.byId("user", "customId", str(a, "userId"));
        if (owner != null) {
            vo.addProperty("nickname", str(owner, "nickname"));
            vo.addProperty("handImg", str(owner, "handImg"));
            vo.addProperty("userNum", str(owner, "userNum"));
        }
        JsonObject game = s.db.byId("game", "gameId", str(a, "gameId"));
        if (game != null) {
            vo.addProperty("gameName", str(game, "gameName"));
            vo.addProperty("gameImg", str(game, "gameImg"));
        }
        vo.addProperty("fansNum", s.db.find("follow", o -> Db.eq(o, "followId", str(a, "userId"))).size());
        vo.addProperty("hasAttention", MessageApi.follows(s.db, "" + uid, str(a, "userId")) ? 1 : 0);
        vo.addProperty("hasApply", s.db.first("activityApply", o -> Db.eq(o, "acId", acId) && num(o, "userId") == uid) != null ? 1 : 0);
        List<JsonObject> passed = s.db.find("activityApply", o -> Db.eq(o, "acId", acId) && Db.eq(o, "status", "2"));
        vo.addProperty("hasApplyNum", passed.size());
        JsonArray faces = new JsonArray();
        for (JsonObject p : passed) {
            JsonObject u = s.db.byId("user", "customId", str(p, "userId"));
            if (u != null && str(u, "handImg") != null) faces.add(str(u, "handImg"));
        }
        vo.add("handImgList", faces);
        return vo;
    }

    // ---------------------------------------------------------------- game leaderboards

    /**
     * Laps that rigs upload from the game PC (no endpoint of the app creates them; tests seed them):
     * "gameRanking" {id, customId, nickname, hangImg, acId (the event it was run in, if any), merchantId (the venue),
     * gameId, gameName, trackId, track, vehicleTypeId, vehicleType, circleTimes (ms), optimalDiff, productName,
     * abs, autoClutch, ..., createTime}. Tracks and car types: "track" {trackId, track, sort} and
     * "vehicleType" {vehicleTypeId, vehicleType, sort}.
     */
    private static void gameRankings(StandInServer s) {
        s.on("POST", "/app/api/gameRanking/list", c -> {
            c.user();
            return Db.page(board(s, c), c);
        });
        // the caller's best lap on the board, with its place; nothing when the caller has none
        s.on("POST", "/app/api/gameRanking/getUserBestGameRanking", c -> {
            long uid = c.userId();
            for (JsonObject lap : board(s, c)) {
                if (num(lap, "customId") == uid) return lap;
            }
            return com.google.gson.JsonNull.INSTANCE;
        });
        s.on("GET", "/app/api/gameRanking/getTrackList", c -> {
            c.user();
            List<JsonObject> list = s.db.find("track", o -> true);
            list.sort(Comparator.comparingLong(o -> num(o, "sort")));
            return list;
        });
        s.on("GET", "/app/api/gameRanking/getVehicleTypeList", c -> {
            c.user();
            List<JsonObject> list = s.db.find("vehicleType", o -> true);
            list.sort(Comparator.comparingLong(o -> num(o, "sort")));
            return list;
        });
        // the events that have laps, each with its fastest lap
        s.on("POST", "/app/api/gameRanking/matchList", c -> {
            c.user();
            String search = c.str("seachName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.db.find("activity", o -> search == null || search.isEmpty()
                    || String.valueOf(str(o, "activityTheme")).contains(search))) {
                List<JsonObject> laps = s.db.find("gameRanking", o -> Db.eq(o, "acId", str(a, "acId")));
                if (laps.isEmpty()) continue;
                laps.sort(Comparator.comparingLong(o -> num(o, "circleTimes")));
                JsonObject best = laps.get(0);
                JsonObject vo = new JsonObject();
                vo.addProperty("acId", num(a, "acId"));
                vo.addProperty("activityTheme", str(a, "activityTheme"));
                vo.addProperty("createTime", str(best, "createTime"));
                vo.addProperty("customId", num(best, "customId"));
                vo.addProperty("nickname", str(best, "nickname"));
                vo.addProperty("handImg", str(best, "hangImg"));
                vo.addProperty("optimal", num(best, "circleTimes"));
                vo.addProperty("track", str(best, "track"));
                JsonObject game = s.db.byId("game", "gameId", str(a, "gameId"));
                if (game != null) vo.addProperty("gameImg", str(game, "gameImg"));
                out.add(vo);
            }
            out.sort(Comparator.comparingLong(o -> -num(o, "acId")));
            return Db.page(out, c);
        });
    }

    /**
     * The leaderboard for the call's filters (event, venue, track, car type; sortRanking 1 today, 2 the last 7 days,
     * 3 the last 30 days, 4 all time): each driver's fastest lap per track and car type, fastest first, with its place.
     */
    private static List<JsonObject> board(StandInServer s, StandInServer.Call c) {
        long acId = c.num("acId", 0), merchantId = c.num("merchantId", 0);
        long trackId = c.num("trackId", 0), vehicleTypeId = c.num("vehicleTypeId", 0);
        int[] days = {0, 1, 7, 30};
        long window = c.num("sortRanking", 4);
        String since = window >= 1 && window <= 3
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days[(int) window] * 86_400_000L))
                : "";
        List<JsonObject> laps = s.db.find("gameRanking", o -> (acId == 0 || num(o, "acId") == acId)
                && (merchantId == 0 || num(o, "merchantId") == merchantId)
                && (trackId == 0 || num(o, "trackId") == trackId)
                && (vehicleTypeId == 0 || num(o, "vehicleTypeId") == vehicleTypeId)
                && String.valueOf(str(o, "createTime")).compareTo(since) >= 0);
        laps.sort(Comparator.comparingLong(o -> num(o, "circleTimes")));
        List<JsonObject> out = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject lap : laps) {
            if (!seen.add(num(lap, "customId") + "/" + num(lap, "trackId") + "/" + num(lap, "vehicleTypeId"))) continue;
            JsonObject vo = lap.deepCopy();
            vo.addProperty("index", out.size() + 1);
            out.add(vo);
        }
        return out;
    }

    // ---------------------------------------------------------------- grade rankings (V2)

    /**
     * Graded laps that rigs upload ("grade" {id, customId, nickname, hangImg, gameId, gameName, trackId, track,
     * vehicleTypeId, vehicleType, circleTimes (ms), productName, abs, autoClutch, ..., createTime}; tests seed them).
     * The games are "game" {gameId, gameName, gameImg, sort, hasOpen (1: its rankings are open)}.
     */
    private static void grades(StandInServer s) {
        // the tracks of a game that have graded laps; with trackId, the car types driven on that track
        s.on("GET", "/app-v2/api/grade/getRankTrackVehicle", c -> {
            c.user();
            String gameId = c.str("gameId"), trackId = c.str("trackId");
            List<JsonObject> out = new ArrayList<>();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (JsonObject g : s.db.find("grade", o -> Db.eq(o, "gameId", gameId) && (trackId == null || Db.eq(o, "trackId", trackId)))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("gameId", num(g, "gameId"));
                if (trackId == null) {
                    if (!seen.add(num(g, "trackId"))) continue;
                    vo.addProperty("trackId", num(g, "trackId"));
                    vo.addProperty("trackName", str(g, "track"));
                } else {
                    if (!seen.add(num(g, "vehicleTypeId"))) continue;
                    vo.addProperty("trackId", num(g, "trackId"));
                    vo.addProperty("vehicleTypeId", num(g, "vehicleTypeId"));
                    vo.addProperty("vehicleType", str(g, "vehicleType"));
                }
                out.add(vo);
            }
            return out;
        });
        // fastest laps of a game's track (and car type; 0 is every car), each driver's best; dateType 1 the last day,
        // 2 the last 7 days, 3 30 days, 4 90 days, 5 a year, 6 all time; with the caller's own best and its place
        s.on("POST", "/app-v2/api/grade/speedRanking", c -> {
            long uid = c.userId();
            long gameId = c.num("gameId", 0), trackId = c.num("trackId", 0), vehicleTypeId = c.num("vehicleTypeId", 0);
            int[] days = {0, 1, 7, 30, 90, 365};
            long window = c.num("dateType", 6);
            String since = window >= 1 && window <= 5
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days[(int) window] * 86_400_000L))
                    : "";
            List<JsonObject> laps = s.db.find("grade", o -> (gameId == 0 || num(o, "gameId") == gameId)
                    && (trackId == 0 || num(o, "trackId") == trackId)
                    && (vehicleTypeId == 0 || num(o, "vehicleTypeId") == vehicleTypeId)
                    && String.valueOf(str(o, "createTime")).compareTo(since) >= 0);
            laps.sort(Comparator.comparingLong(o -> num(o, "circleTimes")));
            List<JsonObject> board = new ArrayList<>();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            JsonObject mine = null;
            for (JsonObject lap : laps) {
                if (!seen.add(num(lap, "customId"))) continue;
                JsonObject vo = lap.deepCopy();
                vo.addProperty("index", board.size() + 1);
                board.add(vo);
                if (num(lap, "customId") == uid) mine = vo;
            }
            JsonObject out = new JsonObject();
            out.add("page", Db.page(board, c));
            if (mine != null) out.add("gradeRankingVO", mine);
            return out;
        });
        // drivers by how many tracks (type 1) or car types (type 2) of the game they have graded laps on
        s.on("POST", "/app-v2/api/grade/unlockRanking", c -> {
            long uid = c.userId();
            long gameId = c.num("gameId", 0);
            String key = c.num("type", 1) == 2 ? "vehicleTypeId" : "trackId";
            Map<Long, java.util.Set<Long>> unlocked = new java.util.LinkedHashMap<>();
            Map<Long, JsonObject> driver = new java.util.HashMap<>();
            for (JsonObject g : s.db.find("grade", o -> gameId == 0 || num(o, "gameId") == gameId)) {
                unlocked.computeIfAbsent(num(g, "customId"), k -> new java.util.HashSet<>()).add(num(g, key));
                driver.putIfAbsent(num(g, "customId"), g);
            }
            List<JsonObject> board = new ArrayList<>();
            for (Map.Entry<Long, java.util.Set<Long>> e : unlocked.entrySet()) {
                JsonObject vo = new JsonObject();
                vo.addProperty("customId", e.getKey());
                vo.addProperty("nickname", str(driver.get(e.getKey()), "nickname"));
                vo.addProperty("handImg", str(driver.get(e.getKey()), "hangImg"));
                vo.addProperty("unlockNum", e.getValue().size());
                board.add(vo);
            }
            board.sort(Comparator.comparingLong(o -> -num(o, "unlockNum")));
            JsonObject mine = null;
            for (int i = 0; i < board.size(); i++) {
                board.get(i).addProperty("index", i + 1);
                if (num(board.get(i), "customId") == uid) mine = board.get(i);
            }
            JsonObject page = Db.page(board, c);
            JsonObject pageUtils = new JsonObject();
            pageUtils.add("totalCount", page.get("total"));
            pageUtils.add("pageSize", page.get("pageSize"));
            pageUtils.add("totalPage", page.get("totalPage"));
            pageUtils.add("currPage", page.get("currPage"));
            pageUtils.add("list", page.get("list"));
            JsonObject out = new JsonObject();
            out.add("pageUtils", pageUtils);
            if (mine != null) out.add("unlockCustomVO", mine);
            return out;
        });
    }

    // ---------------------------------------------------------------- custom meter layouts

    /**
     * The user's dashboard layouts: "meter" {mid, customId, meterName, gameId, gameName, createTime,
     * customMeterInfoVOList [{infoId, mid, viewType, paramCode, paramName, bgColor, width, height, leftNum, topNum,
     * scrnWidth, scrnHight}]}.
     */
    private static void meters(StandInServer s) {
        s.on("GET", "/app/api/meter/list", c -> {
            long uid = c.userId();
            List<JsonObject> list = s.db.find("meter", o -> num(o, "customId") == uid);
            list.sort(Comparator.comparingLong(o -> -num(o, "mid")));
            return list;
        });
        s.on("GET", "/app/api/meter/info/{mId}", c -> ownMeter(s, c, c.str("mId")));
        s.on("POST", "/app/api/meter/save", c -> {
            long uid = c.userId();
            JsonObject row = meterFields(c);
            row.addProperty("customId", uid);
            row.addProperty("createTime", now());
            s.db.insert("meter", "mid", row);
            numberViews(s, row);
            return num(row, "mid");
        });
        s.on("POST", "/app/api/meter/update", c -> {
            JsonObject row = ownMeter(s, c, c.str("mid"));
            JsonObject changes = meterFields(c);
            synchronized (row) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) row.add(e.getKey(), e.getValue());
                numberViews(s, row);
            }
            return null;
        });
        s.on("POST", "/app/api/meter/delete", c -> {
            long uid = c.userId();
            for (String mid : c.all("mIds")) {
                ownMeter(s, c, mid);
                s.db.remove("meter", o -> Db.eq(o, "mid", mid) && num(o, "customId") == uid);
            }
            return null;
        });
    }

    private static JsonObject ownMeter(StandInServer s, StandInServer.Call c, String mid) {
        JsonObject m = s.db.byId("meter", "mid", mid);
        if (m == null || num(m, "customId") != c.userId()) throw new StandInServer.ApiError(500, "No such meter");
        return m;
    }

    /** The layout as the app sends it (JSON); a layout needs a name, a game and at least one view. */
    private static JsonObject meterFields(StandInServer.Call c) {
        JsonObject row = c.body();
        row.remove("mid");
        row.remove("customId");
        if (str(row, "meterName") == null || str(row, "meterName").trim().isEmpty()) {
            throw new StandInServer.ApiError(500, "The meter needs a name");
        }
        if (array(row, "customMeterInfoVOList").size() == 0) throw new StandInServer.ApiError(500, "The meter has no views");
        return row;
    }

    private static void numberViews(StandInServer s, JsonObject meter) {
        for (JsonElement e : array(meter, "customMeterInfoVOList")) {
            JsonObject view = e.getAsJsonObject();
            view.addProperty("mid", num(meter, "mid"));
            if (num(view, "infoId") == 0) view.addProperty("infoId", s.db.nextId());
        }
    }

    // ---------------------------------------------------------------- venues

    /**
     * Venues are the merchants' shops ("merchant" {merchantId, shopName, shopAddress, shopCity, shopImg, latitude,
     * longitude, shopPhone, shopVedio, workStartTime, workEndTime, holidayStartTime, holidayEndTime,
     * shopCheckType 2 = shop shown}), with their pricing plans ("merchantPricing" {pricingId, merchantId, equImg,
     * equExplain, merchantPricingTimeVOList [{timeId, duration, workCurrentPrice, workOriginalPrice,
     * restCurrentPrice, restOriginalPrice}]}) and the rigs bound to each plan ("equipment" {eqId, pricingId, ...}).
     */
    private static void venues(StandInServer s) {
        // shops near the given place, nearest first; searchName and shopCity narrow the list
        s.on("POST", "/app/api/venues/getVenuesList", c -> {
            c.user();
            String search = c.str("searchName"), city = c.str("shopCity");
            double lat = parse(c.str("latitude")), lon = parse(c.str("longitude"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.db.find("merchant", o -> Db.eq(o, "shopCheckType", "2") || Db.eq(o, "shopCheckType", "5"))) {
                if (search != null && !search.isEmpty() && !String.valueOf(str(m, "shopName")).contains(search)) continue;
                if (city != null && !city.isEmpty() && !city.equals(str(m, "shopCity"))) continue;
                JsonObject vo = new JsonObject();
                for (String key : new String[]{"merchantId", "shopName", "shopAddress", "shopImg", "latitude", "longitude"}) {
                    vo.add(key, m.get(key));
                }
                vo.addProperty("distancenum", distance(lat, lon, parse(str(m, "latitude")), parse(str(m, "longitude"))));
                Double price = null;
                for (JsonObject p : s.db.find("merchantPricing", o -> Db.eq(o, "merchantId", str(m, "merchantId")))) {
                    for (JsonElement t : array(p, "merchantPricingTimeVOList")) {
                        double v = parse(str(t.getAsJsonObject(), "workCurrentPrice"));
                        if (price == null || v < price) price = v;
                    }
                }
                if (price != null) vo.addProperty("price", price);
                out.add(vo);
            }
            out.sort(Comparator.comparingDouble(o -> o.get("distancenum").getAsDouble()));
            return Db.page(out, c);
        });
        s.on("GET", "/app/api/venues/getShopDetail/{merchantId}", c -> {
            c.user();
            JsonObject m = s.db.byId("merchant", "merchantId", c.str("merchantId"));
            if (m == null) throw new StandInServer.ApiError(500, "The venue does not exist");
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"shopVedio", "shopAddress", "shopPhone", "workStartTime", "workEndTime",
                    "holidayStartTime", "holidayEndTime"}) {
                vo.add(key, m.get(key));
            }
            return vo;
        });
        // the shop's pricing plans with their rigs, priced for the given day (Saturday and Sunday are rest days)
        s.on("GET", "/app/api/venues/getChargeDetail/{merchantId}/{dayTime}", c -> {
            c.user();
            java.time.DayOfWeek day = java.time.LocalDate.parse(c.str("dayTime")).getDayOfWeek();
            boolean holiday = day == java.time.DayOfWeek.SATURDAY || day == java.time.DayOfWeek.SUNDAY;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.db.find("merchantPricing", o -> Db.eq(o, "merchantId", c.str("merchantId")))) {
                JsonObject vo = p.deepCopy();
                vo.addProperty("isHodliday", holiday);
                vo.add("customEquipmentVOList", StandInServer.GSON.toJsonTree(
                        s.db.find("equipment", o -> Db.eq(o, "pricingId", str(p, "pricingId")))));
                out.add(vo);
            }
            return out;
        });
    }

    private static double parse(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two places. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
