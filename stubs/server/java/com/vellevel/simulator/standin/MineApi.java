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
            vo.add("gradeList", array(db.find("gameRanking", g -> Db.eq(g, "customId", id))));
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
            if (Boolean.parseBoolean(c.str("isFollow"))) MessageApi.informFollow(s, me, Long.parseLong(id));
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
            List<JsonObject> grades = db.find("gameRanking", g -> Db.eq(g, "customId", id));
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
            List<JsonObject> all = db.find("gameRanking", g -> Db.eq(g, "customId", id));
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
        // The older browsing history ("browseHistory" {historyId, customId, historyType 1 article, 2 post, 3 video,
        // 4 question, 5 user, itemId, historyTime}: the backend notes a look when a detail loads; tests seed it),
        // latest first, of one type (seachType) or all, each with the item as it is now
        s.on("POST", "/app/api/user/getHistoryList", c -> {
            long me = c.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : newest(db.find("browseHistory", h -> Db.eq(h, "customId", "" + me)
                    && (c.num("seachType", 0) <= 0 || Db.eq(h, "historyType", c.str("seachType")))))) {
                String type = h.get("historyType").getAsString();
                String itemId = h.get("itemId").getAsString();
                JsonObject item = type.equals("1") ? db.byId("article", "articleId", itemId)
                        : type.equals("5") ? db.byId("user", "customId", itemId) : db.byId("publish", "id", itemId);
                if (item == null) continue;
                JsonObject author = type.equals("5") ? item : db.byId("user", "customId", item.get("userId").getAsString());
                JsonObject r = h.deepCopy();
                r.addProperty("itemAuthor", author == null ? "" : str(author, "nickname"));
                r.addProperty("itemJson", (type.equals("1") ? item : type.equals("5") ? homepageUser(db, item, me)
                        : CommunityApi.vo(s, item, me)).toString());
                out.add(r);
            }
            return Db.page(out, c);
        });
        s.on("GET", "/app/api/user/removeHistory/{historyId}", c -> {
            long me = c.userId();
            if (!db.remove("browseHistory", h -> Db.eq(h, "customId", "" + me) && Db.eq(h, "historyId", c.str("historyId")))) {
                throw new StandInServer.ApiError(500, "No such record");
            }
            return null;
        });
        // Changing the bound phone or mail: first the code sent to the old address, then (with it again) the code
        // sent to the new one; the new address must not belong to another account.
        s.on("POST", "/app/api/user/updatePhone", c -> {
            JsonObject u = c.user();
            if (!Db.eq(u, "mobile", c.str("oldPhone"))) throw new StandInServer.ApiError(500, "Not the bound account");
            checkCode(db, c.str("oldPhone"), c.str("oldCode"));
            String account = c.str("newPhone");
            if (account == null || account.isEmpty()) return null;
            checkCode(db, account, c.str("newCode"));
            if (db.first("user", x -> x != u && Db.eq(x, "mobile", account)) != null) {
                throw new StandInServer.ApiError(10006, "Account exists");
            }
            db.remove("code", r -> Db.eq(r, "address", c.str("oldPhone")) || Db.eq(r, "address", account));
            u.addProperty("mobile", account);
            return null;
        });
        // switches an approved merchant between the player (1) and the merchant (2) side
        s.on("GET", "/app/api/user/switchUser/{currentType}", c -> {
            JsonObject u = c.user();
            JsonObject m = u.has("merchantVO") ? u.getAsJsonObject("merchantVO") : null;
            if (m == null || !Db.eq(m, "checkType", "2")) throw new StandInServer.ApiError(500, "Not an approved merchant");
            u.addProperty("currentType", c.str("currentType"));
            return null;
        });
        // a user's feedback: its text, kind, contact and the URLs of its uploaded screenshots
        s.on("POST", "/app/api/customAdvice/save", c -> {
            JsonObject u = c.user();
            if (c.str("adviceContent") == null || c.str("adviceContent").isEmpty()) {
                throw new StandInServer.ApiError(500, "No feedback text");
            }
            JsonObject a = c.body();
            a.add("customId", u.get("customId"));
            a.addProperty("createTime", now());
            return db.insert("advice", "adviceId", a);
        });
        // My devices: the equipment ("equip", registered at the factory) whose customId is mine.
        s.on("GET", "/app-v2/api/equip/getList", c -> {
            long me = c.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : db.find("equip", e -> Db.eq(e, "customId", "" + me))) out.add(HomeApi.equipVo(s, e));
            return out;
        });
        // the equipment of a scanned code (its QR text, or a link naming its serial number); 10025 for no device code
        s.on("GET", "/app-v2/api/equip/scanCode/{code}", c -> {
            c.user();
            String code = c.str("code");
            JsonObject e = db.first("equip", x -> code.equals(str(x, "equipQr")) || code.equals(str(x, "eqQr"))
                    || code.equals(str(x, "serialNum")) || code.contains("serialNum=" + str(x, "serialNum")));
            if (e == null) throw new StandInServer.ApiError(10025, "Not a device code");
            return HomeApi.equipVo(s, e);
        });
        // the owner's settings of a device: V2 its name and channel, V1 also charging, lock, torque and connect code
        s.on("POST", "/app-v2/api/equip/update", c -> equipSetup(c, db, new String[]{"channel", "name"}));
        s.on("POST", "/app/api/equip/equipSetup", c -> equipSetup(c, db,
                new String[]{"chargMode", "codeStatus", "conCode", "equipMode", "lockStatus", "torqueType", "channel", "name"}));
        // the firmware releases, newest first (published from the admin side; tests seed them)
        s.on("GET", "/app/api/firmware/queryAll", c -> {
            c.user();
            return newest(db.table("firmware"));
        });
        // ---- the personal homepage (older API) ----
        // the signed-in user's record with counts; the older screens (and the merchant part) read it
        s.on("GET", "/app/api/user/getUserInfo", c -> homepageUser(db, c.user(), c.userId()));
        // another user's homepage record; the look leaves a visit there
        s.on("GET", "/app/api/dynamic/getUserInfo/{userId}/{visitId}", c -> {
            long me = c.userId();
            JsonObject u = db.byId("user", "customId", c.str("userId"));
            if (u == null) throw new StandInServer.ApiError(500, "No such user");
            if (!Db.eq(u, "customId", "" + me)) visit(db, c.str("userId"), me);
            return homepageUser(db, u, me);
        });
        // the counts under the homepage: the photo wall and the events the user signed up to, with a few pictures
        s.on("GET", "/app/api/user/getInfoCount/{customId}", c -> {
            c.user();
            String id = c.str("customId");
            List<JsonObject> photos = newest(db.find("photo", ph -> Db.eq(ph, "customId", id)));
            JsonArray photoList = new JsonArray();
            for (int i = 0; i < photos.size() && i < 4; i++) photoList.add(photos.get(i).get("miUrl"));
            List<JsonObject> applies = db.find("activityApply", a -> Db.eq(a, "userId", id));
            JsonArray activityImgs = new JsonArray();
            for (JsonObject a : applies) {
                JsonObject act = db.byId("activity", "acId", a.get("acId").getAsString());
                if (act != null && act.has("activityImg") && activityImgs.size() < 4) activityImgs.add(act.get("activityImg"));
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("photoNum", photos.size());
            vo.add("photoList", photoList);
            vo.addProperty("activityNum", applies.size());
            vo.add("activityImgList", activityImgs);
            return vo;
        });
        // one user's published posts of a kind (publishType 1 posts and check-ins, 2 videos, 3 questions;
        // the community's post types 1/4, 0 and 5), pinned ones first; 4 lists the user's shared configs ("confPublish")
        s.on("POST", "/app/api/user/myPublish", c -> {
            long me = c.userId();
            long who = c.num("friendId", 0) > 0 ? c.num("friendId", 0) : me;
            long kind = c.num("publishType", 0);
            if (kind == 4) return Db.page(published(db, c, "" + who), c);
            List<JsonObject> list = newest(db.find("publish", p -> Db.eq(p, "state", "1") && p.get("userId").getAsLong() == who
                    && (kind == 0 || postKind(p.get("type").getAsInt()) == kind) && CommunityApi.visible(db, me, p)));
            list.sort((a, b) -> (b.has("hasTop") ? b.get("hasTop").getAsInt() : 0) - (a.has("hasTop") ? a.get("hasTop").getAsInt() : 0));
            JsonObject page = Db.page(list, c);
            JsonArray vos = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) vos.add(CommunityApi.vo(s, e.getAsJsonObject(), me));
            page.add("list", vos);
            return page;
        });
        // the articles a user wrote, pinned ones first
        s.on("POST", "/app/api/user/myPublishArticle", c -> {
            long me = c.userId();
            long who = c.num("friendId", 0) > 0 ? c.num("friendId", 0) : me;
            List<JsonObject> list = newest(db.find("article", a -> Db.eq(a, "userId", "" + who)));
            list.sort((a, b) -> (b.has("hasTop") ? b.get("hasTop").getAsInt() : 0) - (a.has("hasTop") ? a.get("hasTop").getAsInt() : 0));
            return Db.page(list, c);
        });
        // pins (hasTop 1) or unpins one of my posts (types 1-4) or articles (type 5) on my homepage
        s.on("POST", "/app/api/user/setupTop", c -> {
            long me = c.userId();
            boolean article = c.num("type", 1) == 5;
            JsonObject item = article ? db.byId("article", "articleId", c.str("itemId")) : db.byId("publish", "id", c.str("itemId"));
            if (item == null || !Db.eq(item, "userId", "" + me)) throw new StandInServer.ApiError(500, "Not yours");
            item.addProperty("hasTop", (int) c.num("hasTop", 0));
            return null;
        });
        // ---- the photo wall: "photo" {phId, customId, photoUrl, miUrl (its thumbnail), createTime} ----
        s.on("POST", "/app/api/user/getPhotoWall", c -> {
            c.user();
            return Db.page(newest(db.find("photo", ph -> Db.eq(ph, "customId", c.str("customId")))), c);
        });
        s.on("POST", "/app/api/user/savePhoto", c -> {
            JsonObject u = c.user();
            JsonArray saved = new JsonArray();
            for (JsonElement e : c.array) {
                JsonObject ph = new JsonObject();
                ph.add("customId", u.get("customId"));
                ph.add("photoUrl", e.getAsJsonObject().get("photoUrl"));
                ph.add("miUrl", e.getAsJsonObject().get("miUrl"));
                ph.addProperty("createTime", now());
                saved.add(db.insert("photo", "phId", ph));
            }
            return saved;
        });
        // removes my photos named in phId (comma separated)
        s.on("POST", "/app/api/user/delPhoto", c -> {
            String me = c.user().get("customId").getAsString();
            List<String> ids = java.util.Arrays.asList(c.str("phId").split(","));
            db.remove("photo", ph -> Db.eq(ph, "customId", me) && ids.contains(ph.get("phId").getAsString()));
            return null;
        });
        // ---- my race records: the laps the rigs uploaded ("gameRanking"), filtered, by best lap (orderField 1) or time ----
        s.on("POST", "/app/api/user/myGameRanking", c -> {
            long me = c.userId();
            String who = c.num("customId", 0) > 0 ? c.str("customId") : "" + me;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.find("gameRanking", g -> Db.eq(g, "customId", who))) {
                if (c.num("gameId", 0) > 0 && !Db.eq(g, "gameId", c.str("gameId"))) continue;
                if (c.num("trackId", 0) > 0 && !Db.eq(g, "trackId", c.str("trackId"))) continue;
                if (c.num("vehicleTypeId", 0) > 0 && !Db.eq(g, "vehicleTypeId", c.str("vehicleTypeId"))) continue;
                rows.add(g);
            }
            if (c.num("orderField", 2) == 1) {
                rows.sort((a, b) -> Integer.compare(a.get("circleTimes").getAsInt(), b.get("circleTimes").getAsInt()));
            } else {
                rows.sort((a, b) -> a.get("createTime").getAsString().compareTo(b.get("createTime").getAsString()));
            }
            if ("DESC".equals(c.str("sortType"))) Collections.reverse(rows);
            return Db.page(rows, c);
        });
        // a user's lap count and distance driven (the rigs' "kilometers" of each lap)
        s.on("GET", "/app/api/user/myGameRankingCount/{customId}", c -> {
            c.user();
            JsonObject u = db.byId("user", "customId", c.str("customId"));
            if (u == null) throw new StandInServer.ApiError(500, "No such user");
            List<JsonObject> laps = db.find("gameRanking", g -> Db.eq(g, "customId", c.str("customId")));
            double km = 0;
            for (JsonObject g : laps) km += g.has("kilometers") ? g.get("kilometers").getAsDouble() : 0;
            JsonObject vo = new JsonObject();
            vo.add("nickName", u.get("nickname"));
            vo.add("handImg", u.get("handImg"));
            vo.addProperty("practiceNum", laps.size());
            vo.addProperty("kilometers", (int) km);
            return vo;
        });
        // ---- collections ("collection" rows as the detail screens save them: userId, collectType 1 article, 2 post,
        // 3 config, 4 question, itemId, itemAuthor) ----
        s.on("POST", "/app/api/user/getCollectList", c -> {
            long me = c.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(db.find("collection", o -> Db.eq(o, "userId", "" + me)))) {
                if (c.num("seachType", 0) > 0 && !Db.eq(o, "collectType", c.str("seachType"))) continue;
                boolean article = Db.eq(o, "collectType", "1");
                JsonObject item = article ? db.byId("article", "articleId", str(o, "itemId")) : db.byId("publish", "id", str(o, "itemId"));
                if (item == null) continue;
                JsonObject vo = new JsonObject();
                vo.add("collectId", o.get("collectId"));
                vo.addProperty("collectType", str(o, "collectType"));
                vo.addProperty("customId", me);
                vo.addProperty("itemId", str(o, "itemId"));
                vo.addProperty("itemAuthor", str(o, "itemAuthor"));
                vo.addProperty("collectTime", o.has("collectTime") ? str(o, "collectTime") : now());
                vo.addProperty("itemJson", (article ? item : CommunityApi.vo(s, item, me)).toString());
                out.add(vo);
            }
            return Db.page(out, c);
        });
        // takes an item out of my collection; the collection screen names only the item, the detail screens also its type
        s.on("POST", "/app/api/article/articleCollection/delete", c -> {
            long me = c.userId();
            db.remove("collection", o -> Db.eq(o, "userId", "" + me) && Db.eq(o, "itemId", c.str("itemId"))
                    && (c.str("collectType") == null || Db.eq(o, "collectType", c.str("collectType"))));
            return null;
        });
        // ---- invitations where I am the invited partner (the merchant part's "invitation"): one per shop, or the
        // coupons of one shop (merchantId), or one coupon's (couId) ----
        s.on("POST", "/app/api/user/getInvitionByUser", c -> {
            long me = c.userId();
            List<JsonObject> out = new ArrayList<>();
            java.util.Set<String> shops = new java.util.HashSet<>();
            for (JsonObject inv : db.find("invitation", i -> Db.eq(i, "customId", "" + me))) {
                if (c.num("merchantId", 0) > 0 && !Db.eq(inv, "merchantId", c.str("merchantId"))) continue;
                if (c.num("couId", 0) > 0 && !Db.eq(inv, "couId", c.str("couId"))) continue;
                if (c.num("merchantId", 0) <= 0 && !shops.add(str(inv, "merchantId"))) continue;
                out.add(inv);
            }
            return out;
        });
        // ---- consignment sales of an agent: "agent" {agentId, customId, agentName, ...} and its stock
        // "agentStock" {agentId, productId, productName, sumNum, soldNum} and the goods the company delivered
        // "deliveryRecord" {reId, agentId, deliveryOdd, deliveryNum, createTime, deliveryVOS} come from the admin side ----
        // the agent with what it bought (sumNum) and sold (soldNum) over its stock
        s.on("GET", "/app/api/sell/agent/info", c -> {
            JsonObject vo = agent(db, c).deepCopy();
            long sum = 0, sold = 0;
            for (JsonObject st : db.find("agentStock", st -> Db.eq(st, "agentId", vo.get("agentId").getAsString()))) {
                sum += st.get("sumNum").getAsLong();
                sold += st.get("soldNum").getAsLong();
            }
            vo.addProperty("sumNum", sum);
            vo.addProperty("soldNum", sold);
            return vo;
        });
        s.on("GET", "/app/api/sell/agent/saleStatis/{agentId}", c -> {
            c.user();
            return db.find("agentStock", st -> Db.eq(st, "agentId", c.str("agentId")));
        });
        // the product of a scanned code (its first five characters are the product code)
        s.on("GET", "/app/api/sell/shipment/scan/{code}", c -> {
            agent(db, c);
            JsonObject p = db.first("product", x -> Db.eq(x, "productCode", c.str("code")));
            if (p == null) throw new StandInServer.ApiError(500, "Unknown product code");
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"productId", "productCode", "productName", "productNameEng"}) vo.add(k, p.get(k));
            vo.addProperty("productNum", 1);
            return vo;
        });
        // a shipment to a customer: its products leave the agent's stock
        s.on("POST", "/app/api/sell/shipment/save", c -> {
            JsonObject agent = agent(db, c);
            JsonObject sh = new JsonObject();
            sh.add("agentId", agent.get("agentId"));
            for (String k : new String[]{"customName", "linkPhone", "address"}) sh.addProperty(k, c.str(k));
            sh.addProperty("shipmentType", (int) c.num("shipmentType", 1));
            JsonArray infos = new JsonArray();
            for (int i = 0; c.str("shipmentInfoVOS[" + i + "].productId") != null; i++) {
                JsonObject info = new JsonObject();
                for (String k : new String[]{"productCode", "productName", "productNameEng", "snCode"}) {
                    info.addProperty(k, c.str("shipmentInfoVOS[" + i + "]." + k));
                }
                long productId = c.num("shipmentInfoVOS[" + i + "].productId", 0);
                long num = c.num("shipmentInfoVOS[" + i + "].productNum", 1);
                info.addProperty("productId", productId);
                info.addProperty("productNum", num);
                info.addProperty("infoId", db.nextId());
                infos.add(info);
                JsonObject stock = db.first("agentStock", st -> Db.eq(st, "agentId", agent.get("agentId").getAsString())
                        && Db.eq(st, "productId", "" + productId));
                if (stock != null) stock.addProperty("soldNum", stock.get("soldNum").getAsLong() + num);
            }
            if (infos.size() == 0) throw new StandInServer.ApiError(500, "No products");
            sh.add("shipmentInfoVOS", infos);
            sh.addProperty("shipmentNum", infos.size());
            sh.addProperty("createTime", now());
            db.insert("shipment", "shId", sh);
            sh.addProperty("shipmentOdd", "SH" + sh.get("shId").getAsString());
            return sh;
        });
        s.on("POST", "/app/api/sell/shipment/list", c -> {
            JsonObject agent = agent(db, c);
            return Db.page(newest(db.find("shipment", x -> Db.eq(x, "agentId", agent.get("agentId").getAsString()))), c);
        });
        s.on("GET", "/app/api/sell/shipment/info/{shId}", c -> {
            agent(db, c);
            JsonObject sh = db.byId("shipment", "shId", c.str("shId"));
            if (sh == null) throw new StandInServer.ApiError(500, "No such shipment");
            return sh;
        });
        s.on("POST", "/app/api/sell/deliveryRecord/list", c -> {
            JsonObject agent = agent(db, c);
            return Db.page(newest(db.find("deliveryRecord", x -> Db.eq(x, "agentId", agent.get("agentId").getAsString()))), c);
        });
        s.on("GET", "/app/api/sell/deliveryRecord/info/{reId}", c -> {
            agent(db, c);
            JsonObject r = db.byId("deliveryRecord", "reId", c.str("reId"));
            if (r == null) throw new StandInServer.ApiError(500, "No such delivery");
            return r;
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

    /** The homepage's record of a user: the profile with its counts, the faces of the latest visitors, a device. */
    static JsonObject homepageUser(Db db, JsonObject u, long me) {
        JsonObject vo = profile(db, u, me);
        String id = u.get("customId").getAsString();
        JsonArray faces = new JsonArray();
        for (JsonObject v : newest(db.find("visit", v -> Db.eq(v, "customId", id)))) {
            JsonObject visitor = db.byId("user", "customId", v.get("visitorId").getAsString());
            if (visitor != null && faces.size() < 5) faces.add(visitor.has("handImg") ? visitor.get("handImg").getAsString() : "");
        }
        vo.add("visitImgList", faces);
        vo.addProperty("hasEquipment", db.first("equip", e -> Db.eq(e, "customId", id)) != null ? 1 : 0);
        return vo;
    }

    /** The homepage tab of a community post type: 1 posts and check-ins, 2 videos, 3 questions, 4 shared configs. */
    static int postKind(int type) {
        return type == 0 ? 2 : type == 5 ? 3 : type == 3 ? 4 : 1;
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

    /** The agent record of the signed-in user. */
    static JsonObject agent(Db db, StandInServer.Call c) {
        String me = c.user().get("customId").getAsString();
        JsonObject a = db.first("agent", x -> Db.eq(x, "customId", me));
        if (a == null) throw new StandInServer.ApiError(500, "Not an agent");
        return a;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Object equipSetup(StandInServer.Call c, Db db, String[] fields) {
        JsonObject u = c.user();
        JsonObject e = db.byId("equip", "eqId", c.str("eqId"));
        if (e == null || !Db.eq(e, "customId", u.get("customId").getAsString())) throw new StandInServer.ApiError(500, "Not your device");
        for (String f : fields) {
            if (c.str(f) != null && !c.str(f).isEmpty()) e.addProperty(f, c.str(f));
        }
        return null;
    }

    /** A code that the login part's code endpoints sent to the address ("code" rows {address, code}); 10004 if wrong. */
    static void checkCode(Db db, String address, String code) {
        if (db.first("code", r -> Db.eq(r, "address", address) && r.get("code").getAsString().equals(code)) == null) {
            throw new StandInServer.ApiError(10004, "Wrong code");
        }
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
