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
            for (JsonObject p : newest(db.find("confPublish", p -> Db.eq(p, "userId", id) && p.get("state").getAsInt() != 3))) {
                JsonObject conf = new JsonObject();
                JsonObject cv = p.getAsJsonObject("configVo");
                conf.add("confName", cv.get("confName"));
                JsonArray medias = p.getAsJsonArray("medias");
                JsonObject game = cv.has("gameId") ? db.byId("game", "gameId", cv.get("gameId").getAsString()) : null;
                conf.add("gameImg", medias.size() > 0 ? medias.get(0) : game != null ? game.get("gameImg") : null);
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
        // a user's achievements with the counts that the conditions go by (friends, tracks, cars)
        s.on("GET", "/app-v2/api/achievement/getCustomAchievement/{customId}", c -> {
            c.user();
            String id = c.str("customId");
            List<JsonObject> grades = db.find("grade", g -> Db.eq(g, "customId", id));
            JsonObject vo = new JsonObject();
            vo.add("customAchievementList", array(db.find("customAchievement", a -> Db.eq(a, "customId", id))));
            vo.addProperty("friendNum", db.find("follow", f -> Db.eq(f, "customId", id)
                    && follows(db, f.get("followId").getAsLong(), id)).size());
            vo.addProperty("trackNum", distinct(grades, "trackId"));
            vo.addProperty("vehicletypeNum", distinct(grades, "vehicleTypeId"));
            return vo;
        });
        // the history of a user's achievements, latest first, each with its condition
        s.on("GET", "/app-v2/api/achievement/getAchievementList/{customId}", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject a : newest(db.find("customAchievement", a -> Db.eq(a, "customId", c.str("customId"))))) {
                JsonObject r = a.deepCopy();
                r.add("achievementConditionEntity", db.byId("achievement", "conId", a.get("conId").getAsString()));
                out.add(r);
            }
            return out;
        });
        // the games, tracks and car types (kept on the backend's admin side; tests seed them)
        s.on("GET", "/app-v2/api/equip/getGameList", c -> db.table("game"));
        s.on("GET", "/app-v2/api/grade/getTrackList", c -> {
            c.user();
            String game = c.str("gameId");
            return db.find("track", t -> game == null || Db.eq(t, "gameId", game));
        });
        s.on("GET", "/app-v2/api/grade/getVehicleTypeList", c -> {
            c.user();
            return db.table("vehicleType");
        });
        // a user's lap records with their counts, filtered by game, track, car and kind
        // (searchType 1 races, 2 podiums, 3 practice); sort 1 latest first, 2 fastest first, 3 slowest first
        s.on("POST", "/app-v2/api/custom/myGrade", c -> {
            long me = c.userId();
            String id = c.str("customId") != null ? c.str("customId") : "" + me;
            List<JsonObject> all = db.find("grade", g -> Db.eq(g, "customId", id));
            List<JsonObject> rows = new ArrayList<>();
            long kind = c.num("searchType", 0);
            for (JsonObject g : all) {
                boolean race = g.has("modelType") && Double.parseDouble(g.get("modelType").getAsString()) > 0;
                int index = g.has("index") ? g.get("index").getAsInt() : 0;
                if (c.str("gameId") != null && !Db.eq(g, "gameId", c.str("gameId"))) continue;
                if (c.str("trackId") != null && !Db.eq(g, "trackId", c.str("trackId"))) continue;
                if (c.str("vehicleTypeId") != null && !Db.eq(g, "vehicleTypeId", c.str("vehicleTypeId"))) continue;
                if (kind == 1 && !race || kind == 2 && !(race && index >= 1 && index <= 3) || kind == 3 && race) continue;
                rows.add(g);
            }
            long sort = c.num("sort", 1);
            if (sort == 1) {
                rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            } else {
                rows.sort((a, b) -> Integer.compare(a.get("circleTimes").getAsInt(), b.get("circleTimes").getAsInt()) * (sort == 2 ? 1 : -1));
            }
            JsonObject vo = new JsonObject();
            int races = 0, first = 0, second = 0, third = 0;
            for (JsonObject g : all) {
                if (!g.has("modelType") || Double.parseDouble(g.get("modelType").getAsString()) <= 0) continue;
                races++;
                int index = g.has("index") ? g.get("index").getAsInt() : 0;
                if (index == 1) first++;
                if (index == 2) second++;
                if (index == 3) third++;
            }
            vo.addProperty("rankNum", races);
            vo.addProperty("practiceNum", all.size() - races);
            vo.addProperty("trackNum", distinct(all, "trackId"));
            vo.addProperty("vehicleNum", distinct(all, "vehicleTypeId"));
            vo.addProperty("firstNum", first);
            vo.addProperty("secondNum", second);
            vo.addProperty("thirdNum", third);
            vo.add("page", Db.page(rows, c));
            return vo;
        });
        // Published configs ("confPublish": the poster's name and face, configVo, medias, state 3 for a draft,
        // counts); what the caller did with each (liked, downloaded, follows the poster) is added per answer.
        s.on("POST", "/app-v2/api/confPublish/push", c -> {
            JsonObject u = c.user();
            JsonObject body = c.body();
            JsonObject p = body.has("id") ? db.byId("confPublish", "id", body.get("id").getAsString()) : null;
            if (p == null) {
                p = new JsonObject();
                p.addProperty("id", "" + db.nextId());
                p.add("userId", u.get("customId"));
                for (String k : new String[]{"likeCount", "commentCount", "transportCount", "readCount"}) p.addProperty(k, 0);
                db.table("confPublish").add(p);
            }
            p.add("configVo", body.get("configVo"));
            p.add("medias", body.has("medias") ? body.get("medias") : new JsonArray());
            p.addProperty("state", c.num("state", 1));
            p.addProperty("time", now());
            p.addProperty("created", now());
            return p.get("id").getAsString();
        });
        s.on("POST", "/app-v2/api/confPublish/list", c -> Db.page(published(db, c, null), c));
        // the configs one user published (the caller by default)
        s.on("POST", "/app-v2/api/custom/myConfPublish", c -> {
            long me = c.userId();
            return Db.page(published(db, c, c.str("userId") != null ? c.str("userId") : "" + me), c);
        });
        // one config's details; the look goes on the caller's browsing history (latest look on top)
        s.on("GET", "/app-v2/api/confPublish/getInfo/{id}", c -> {
            long me = c.userId();
            JsonObject p = confPublish(db, c.str("id"));
            p.addProperty("readCount", p.get("readCount").getAsInt() + 1);
            db.remove("history", h -> Db.eq(h, "customId", "" + me) && Db.eq(h, "confPublishId", c.str("id")));
            JsonObject h = new JsonObject();
            h.addProperty("customId", me);
            h.addProperty("confPublishId", c.str("id"));
            h.addProperty("state", 1);
            h.addProperty("createTime", now());
            h.addProperty("id", "" + db.nextId());
            db.table("history").add(h);
            return decorate(db, p, me);
        });
        // like or take back the like
        s.on("GET", "/app-v2/api/confPublish/like/{id}", c -> {
            long me = c.userId();
            JsonObject p = confPublish(db, c.str("id"));
            boolean liked = db.remove("confLike", l -> Db.eq(l, "customId", "" + me) && Db.eq(l, "confId", c.str("id")));
            if (!liked) {
                JsonObject l = new JsonObject();
                l.addProperty("customId", me);
                l.addProperty("confId", c.str("id"));
                db.table("confLike").add(l);
            }
            p.addProperty("likeCount", p.get("likeCount").getAsInt() + (liked ? -1 : 1));
            return null;
        });
        // the config to apply; the caller's download is noted
        s.on("GET", "/app-v2/api/confPublish/download/{id}", c -> {
            long me = c.userId();
            JsonObject p = confPublish(db, c.str("id"));
            if (db.first("confDownload", d -> Db.eq(d, "customId", "" + me) && Db.eq(d, "confId", c.str("id"))) == null) {
                JsonObject d = new JsonObject();
                d.addProperty("customId", me);
                d.addProperty("confId", c.str("id"));
                db.table("confDownload").add(d);
            }
            return p.get("configVo");
        });
        s.on("GET", "/app-v2/api/confPublish/addTransportCount/{id}", c -> {
            c.user();
            JsonObject p = confPublish(db, c.str("id"));
            p.addProperty("transportCount", p.get("transportCount").getAsInt() + 1);
            return null;
        });
        // my browsing history of configs, latest first, searchable like the config lists
        s.on("POST", "/app-v2/api/custom/myHistory", c -> {
            long me = c.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : newest(db.find("history", h -> Db.eq(h, "customId", "" + me)))) {
                JsonObject p = db.byId("confPublish", "id", h.get("confPublishId").getAsString());
                if (p == null || !matches(db, p, c, null)) continue;
                JsonObject r = h.deepCopy();
                r.add("confPublish", decorate(db, p, me));
                out.add(r);
            }
            return Db.page(out, c);
        });
        s.on("POST", "/app-v2/api/custom/delHistory", c -> {
            long me = c.userId();
            List<String> ids = c.all("ids");
            db.remove("history", h -> Db.eq(h, "customId", "" + me) && ids.contains(h.get("id").getAsString()));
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

    static JsonObject confPublish(Db db, String id) {
        JsonObject p = db.byId("confPublish", "id", id);
        if (p == null) throw new StandInServer.ApiError(500, "No such config");
        return p;
    }

    /** A published config as the lists show it to the caller: with its poster and the caller's marks. */
    static JsonObject decorate(Db db, JsonObject p, long me) {
        JsonObject vo = p.deepCopy();
        String id = p.get("id").getAsString();
        String poster = p.get("userId").getAsString();
        JsonObject u = db.byId("user", "customId", poster);
        if (u != null) {
            for (String k : new String[]{"nickname", "handImg", "sex", "signature"}) {
                if (u.has(k)) vo.add(k, u.get(k));
            }
        }
        vo.addProperty("hasLiked", db.first("confLike", l -> Db.eq(l, "customId", "" + me) && Db.eq(l, "confId", id)) != null ? 1 : 0);
        vo.addProperty("hasDownload", db.first("confDownload", d -> Db.eq(d, "customId", "" + me) && Db.eq(d, "confId", id)) != null ? 1 : 0);
        vo.addProperty("hasAttention", follows(db, me, poster) ? 1 : 0);
        return vo;
    }

    /** Whether a config passes the list filters: conf type, game, product, and a search of poster, name or alias. */
    static boolean matches(Db db, JsonObject p, StandInServer.Call c, String user) {
        JsonObject conf = p.has("configVo") && p.get("configVo").isJsonObject() ? p.getAsJsonObject("configVo") : new JsonObject();
        if (user != null && !Db.eq(p, "userId", user)) return false;
        if (c.str("confType") != null && !Db.eq(conf, "confType", c.str("confType"))) return false;
        if (c.str("gameId") != null && !Db.eq(conf, "gameId", c.str("gameId"))) return false;
        if (c.str("productId") != null && !Db.eq(conf, "productId", c.str("productId"))) return false;
        String q = c.str("searchValue");
        if (q == null || q.isEmpty()) return true;
        JsonObject u = db.byId("user", "customId", p.get("userId").getAsString());
        for (JsonElement e : new JsonElement[]{u == null ? null : u.get("nickname"), conf.get("confName"), conf.get("alias")}) {
            if (e != null && !e.isJsonNull() && e.getAsString().toLowerCase().contains(q.toLowerCase())) return true;
        }
        return false;
    }

    /** The published (not draft) configs that pass the filters, latest first or (sortType 2) most liked first. */
    static List<JsonObject> published(Db db, StandInServer.Call c, String user) {
        long me = c.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : newest(db.table("confPublish"))) {
            if (p.get("state").getAsInt() != 3 && matches(db, p, c, user)) out.add(decorate(db, p, me));
        }
        if (c.num("sortType", 1) == 2) out.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
        return out;
    }

    static int distinct(List<JsonObject> rows, String key) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject r : rows) {
            if (r.has(key)) seen.add(r.get(key).getAsString());
        }
        return seen.size();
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
