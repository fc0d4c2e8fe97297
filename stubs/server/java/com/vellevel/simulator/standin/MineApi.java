// Part of the backend stand-in (see StandInServer): the endpoints of the app's mine part.
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MineApi {

    private MineApi() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // the profile page of a user: counts, grades, published configs, achievements; a look at another
        // user's page leaves a visit there
        s.on("GET", "/app-v2/api/custom/my/{customId}", c -> {
            long me = c.userId();
            String id = c.str("customId");
            JsonObject u = db.byId("user", "customId", id);
            if (u == null) throw new StandInServer.ApiError(10004, "Account does not exist");
            if (!Db.eq(u, "customId", "" + me)) visit(db, id, me);
            JsonObject vo = profile(db, u, me);
            vo.add("gradeList", array(db.find("grade", g -> Db.eq(g, "customId", id))));
            JsonArray confs = new JsonArray();
            for (JsonObject p : db.find("confPublish", p -> Db.eq(p, "customId", id))) {
                JsonObject conf = new JsonObject();
                conf.add("confName", p.get("confName"));
                conf.add("gameImg", p.get("gameImg"));
                confs.add(conf);
            }
            vo.add("confList", confs);
            vo.add("customAchievementList", array(db.find("customAchievement", a -> Db.eq(a, "customId", id))));
            return vo;
        });
        // one user's details for the edit screen
        s.on("GET", "/app-v2/api/custom/getInfo/{customId}", c -> {
            long me = c.userId();
            JsonObject u = db.byId("user", "customId", c.str("customId"));
            if (u == null) throw new StandInServer.ApiError(10004, "Account does not exist");
            return profile(db, u, me);
        });
        // saves the signed-in user's own details as the edit screen sends them (the whole record)
        s.on("POST", "/app-v2/api/custom/update", c -> {
            JsonObject u = c.user();
            JsonObject body = c.body();
            for (String k : new String[]{"nickname", "handImg", "sex", "birthday", "city", "signature", "professional"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
            }
            return null;
        });
        // follow (true) or unfollow (false) a user
        s.on("GET", "/app-v2/api/follow/{userId}/{isFollow}", c -> {
            long me = c.userId();
            String id = c.str("userId");
            if (db.byId("user", "customId", id) == null) throw new StandInServer.ApiError(10004, "Account does not exist");
            follow(db, me, id, Boolean.parseBoolean(c.str("isFollow")));
            return null;
        });
        // the users I follow (sort 1: latest first, 2: earliest first) and the users who follow me
        s.on("POST", "/app-v2/api/follow/followList", c -> {
            long me = c.userId();
            List<JsonObject> rows = db.find("follow", f -> Db.eq(f, "customId", "" + me));
            if (c.num("sort", 1) != 2) rows = newest(rows);
            return Db.page(contacts(db, rows, "followId", me, c.str("searchValue")), c);
        });
        s.on("POST", "/app-v2/api/follow/fansList", c -> {
            long me = c.userId();
            List<JsonObject> rows = newest(db.find("follow", f -> Db.eq(f, "followId", "" + me)));
            return Db.page(contacts(db, rows, "customId", me, c.str("searchValue")), c);
        });
        // who looked at my page, latest first, with today's count
        s.on("POST", "/app-v2/api/custom/myVisitorList", c -> {
            long me = c.userId();
            List<JsonObject> rows = newest(db.find("visit", v -> Db.eq(v, "customId", "" + me)));
            List<JsonObject> list = contacts(db, rows, "visitorId", me, null);
            String today = now().substring(0, 10);
            JsonObject page = Db.page(list, c);
            JsonObject map = new JsonObject();
            map.addProperty("todayNum", rows.stream().filter(v -> v.get("createTime").getAsString().startsWith(today)).count());
            page.add("map", map);
            return page;
        });
        // ends the session of the token
        s.on("GET", "/app-v2/api/login/logout", c -> {
            c.user();
            db.sessions.remove(c.token);
            return null;
        });
        // deletes the signed-in account with its sessions and its follows
        s.on("GET", "/app-v2/api/custom/writeOff", c -> {
            JsonObject u = c.user();
            String id = u.get("customId").getAsString();
            db.sessions.values().removeIf(x -> x == u);
            db.remove("user", x -> x == u);
            db.remove("follow", f -> Db.eq(f, "customId", id) || Db.eq(f, "followId", id));
            return null;
        });
        // the achievement conditions (made on the backend's admin side; tests seed them)
        s.on("GET", "/app-v2/api/achievement/getList", c -> {
            c.user();
            return db.table("achievement");
        });
    }

    /** The fields of a user that the profile screens show, with the follow counts and whether the caller follows. */
    static JsonObject profile(Db db, JsonObject u, long me) {
        String id = u.get("customId").getAsString();
        JsonObject vo = u.deepCopy();
        vo.remove("password");
        vo.addProperty("followeeNum", db.find("follow", f -> Db.eq(f, "customId", id)).size());
        vo.addProperty("fansNum", db.find("follow", f -> Db.eq(f, "followId", id)).size());
        vo.addProperty("visitorNum", db.find("visit", v -> Db.eq(v, "customId", id)).size());
        vo.addProperty("hasAttention", follows(db, me, id) ? 1 : 0);
        return vo;
    }

    static void follow(Db db, long me, String id, boolean on) {
        db.remove("follow", f -> Db.eq(f, "customId", "" + me) && Db.eq(f, "followId", id));
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("customId", me);
            f.addProperty("followId", Long.parseLong(id));
            f.addProperty("createTime", now());
            db.insert("follow", "id", f);
        }
    }

    /** 0 none, 1 each other, 2 I follow them, 3 they follow me. */
    static int rela(Db db, long me, String other) {
        boolean mine = follows(db, me, other);
        boolean theirs = follows(db, Long.parseLong(other), "" + me);
        return mine && theirs ? 1 : mine ? 2 : theirs ? 3 : 0;
    }

    /** The user named by key in each row, as the contact lists show them, filtered by nickname. */
    static List<JsonObject> contacts(Db db, List<JsonObject> rows, String key, long me, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            String id = r.get(key).getAsString();
            JsonObject u = db.byId("user", "customId", id);
            if (u == null) continue;
            String name = u.get("nickname").getAsString();
            if (search != null && !search.isEmpty() && !name.contains(search)) continue;
            JsonObject vo = new JsonObject();
            vo.add("customId", u.get("customId"));
            vo.add("userId", u.get("customId"));
            vo.add("userNum", u.get("userNum"));
            vo.addProperty("nickName", name);
            vo.add("handImg", u.get("handImg"));
            vo.add("signature", u.get("signature"));
            vo.add("sex", u.get("sex"));
            vo.addProperty("rela", rela(db, me, id));
            vo.add("createTime", r.get("createTime"));
            out.add(vo);
        }
        return out;
    }

    static boolean follows(Db db, long me, String id) {
        return db.first("follow", f -> Db.eq(f, "customId", "" + me) && Db.eq(f, "followId", id)) != null;
    }

    /** Notes the visitor on the host's list; a later visit moves the visitor to the top. */
    static void visit(Db db, String host, long visitor) {
        db.remove("visit", v -> Db.eq(v, "customId", host) && Db.eq(v, "visitorId", "" + visitor));
        JsonObject v = new JsonObject();
        v.addProperty("customId", Long.parseLong(host));
        v.addProperty("visitorId", visitor);
        v.addProperty("createTime", now());
        db.insert("visit", "id", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** Newest first: the rows as they were added, reversed. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }
}
