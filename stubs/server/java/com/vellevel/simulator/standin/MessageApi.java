// Part of the backend stand-in (see StandInServer): the endpoints of the app's message part.
package com.vellevel.simulator.standin;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMRestApi;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Notifications and their settings, the address book (friends are users who follow each other, table "follow":
 * customId follows followId), the black list, and the IM groups, which the backend also keeps in the IM service.
 */
public final class MessageApi {

    private MessageApi() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // --- notifications ---
        s.on("GET", "/app/api/customMsg/getMsgInformCount/{sourceType}", c -> db.find("msgInform", m -> Db.eq(m, "receiverId", "" + c.userId())).size());
        s.on("POST", "/app/api/customMsg/getMsgInform", c -> {
            long me = c.userId();
            return Db.page(newest(db.find("msgInform", m -> Db.eq(m, "receiverId", "" + me))), c);
        });
        s.on("GET", "/app/api/customMsg/delMsg/{msgId}", c -> {
            long me = c.userId();
            if (!db.remove("msgInform", m -> Db.eq(m, "msgId", c.str("msgId")) && Db.eq(m, "receiverId", "" + me))) {
                throw new StandInServer.ApiError(500, "Message does not exist");
            }
            return null;
        });
        s.on("GET", "/app/api/customMsg/cleanMsg", c -> {
            long me = c.userId();
            db.remove("msgInform", m -> Db.eq(m, "receiverId", "" + me));
            return null;
        });
        s.on("GET", "/app/api/customMsg/getMessageSetting", c -> setting(db, c.userId()));
        s.on("POST", "/app/api/customMsg/updateSetting", c -> {
            JsonObject set = setting(db, c.userId());
            if (!set.has("settingId")) {
                db.insert("msgSetting", "settingId", set);
            }
            for (String key : SETTINGS) {
                if (c.str(key) != null) set.addProperty(key, c.num(key, 0));
            }
            return set;
        });
        // --- relations, black list, address book ---
        s.on("GET", "/app/api/customMsg/getMessageSetByUser/{userNum}", c -> {
            long me = c.userId();
            JsonObject u = userByNum(db, c.str("userNum"));
            if (u == null) throw new StandInServer.ApiError(500, "User does not exist");
            String id = u.get("customId").getAsString();
            JsonObject vo = setting(db, Long.parseLong(id));
            vo.addProperty("userId", Long.parseLong(id));
            vo.addProperty("hasAttention", follows(db, "" + me, id) ? 1 : 0);
            vo.addProperty("hasFriend", follows(db, "" + me, id) && follows(db, id, "" + me) ? 1 : 0);
            vo.addProperty("hasBlack", blacks(db, "" + me, id) ? 1 : 0);
            return vo;
        });
        s.on("POST", "/app/api/customMsg/blackUser", c -> {
            long me = c.userId();
            String id = c.str("blackId");
            if (db.byId("user", "customId", id) == null) throw new StandInServer.ApiError(500, "User does not exist");
            if (!blacks(db, "" + me, id)) {
                JsonObject b = new JsonObject();
                b.addProperty("userId", me);
                b.addProperty("blackId", Long.parseLong(id));
                b.addProperty("createTime", now());
                db.insert("black", "itemId", b);
            }
            return null;
        });
        s.on("GET", "/app/api/customMsg/delBlackUser/{itemId}", c -> {
            long me = c.userId();
            db.remove("black", b -> Db.eq(b, "userId", "" + me) && Db.eq(b, "blackId", c.str("itemId")));
            return null;
        });
        // seachType 1 friends, 2 followed, 3 fans, 4 black list; of userId, or of the caller
        s.on("POST", "/app/api/customMsg/getAddressList", c -> {
            long me = c.userId();
            String who = c.str("userId") != null ? c.str("userId") : "" + me;
            int type = (int) c.num("seachType", 1);
            String name = c.str("seachName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : db.table("user")) {
                String id = u.get("customId").getAsString();
                if (id.equals(who)) continue;
                boolean in;
                if (type == 1) in = follows(db, who, id) && follows(db, id, who);
                else if (type == 2) in = follows(db, who, id);
                else if (type == 3) in = follows(db, id, who);
                else in = blacks(db, who, id);
                if (in && (name == null || nick(u).contains(name))) rows.add(contact(db, u, who));
            }
            return Db.page(rows, c);
        });
        // people the caller does not follow yet, newest members first
        s.on("POST", "/app/api/customMsg/getInterestList", c -> {
            String me = "" + c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : newest(db.table("user"))) {
                String id = u.get("customId").getAsString();
                if (!id.equals(me) && !follows(db, me, id) && !blacks(db, me, id)) rows.add(person(db, u, me));
            }
            return Db.page(rows, c);
        });
        s.on("GET", "/app/api/customMsg/getUserList/{seachName}", c -> {
            String me = "" + c.userId();
            String name = c.str("seachName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : db.table("user")) {
                String id = u.get("customId").getAsString();
                if (!id.equals(me) && (nick(u).contains(name) || Db.eq(u, "userNum", name) || Db.eq(u, "mobile", name))) {
                    rows.add(person(db, u, me));
                }
            }
            return rows;
        });
        // the offline push of an IM message, kept as sent
        s.on("POST", "/app/api/customMsg/pushMsg", c -> {
            JsonObject p = c.body();
            p.addProperty("userId", c.userId());
            return db.insert("imPush", "pushId", p);
        });
        // --- groups ---
        // group categories are made on the backend's admin side; tests seed them with addGroupType
        s.on("GET", "/app/api/group/typeList", c -> {
            c.user();
            return db.table("imGroupType");
        });
        // groupMenu 1 hot (most members first), 2 nearby (groups with a place), 3 all (of typeId), 4 mine
        s.on("POST", "/app/api/group/groupList", c -> {
            String me = c.user().get("userNum").getAsString();
            int menu = (int) c.num("groupMenu", 3);
            long typeId = c.num("typeId", 0);
            String key = c.str("seachKey");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newest(db.table("imGroup"))) {
                String num = g.get("groupNum").getAsString();
                if (menu == 2 && (!g.has("groupAddr") || g.get("groupAddr").getAsString().isEmpty())) continue;
                if (menu == 3 && typeId > 0 && !Db.eq(g, "typeId", "" + typeId)) continue;
                if (menu == 4 && member(db, num, me) == null) continue;
                if (key != null && !key.isEmpty() && !g.get("groupName").getAsString().contains(key) && !num.equals(key)) continue;
                rows.add(group(db, g, me));
            }
            if (menu == 1) rows.sort((a, b) -> b.get("userCount").getAsInt() - a.get("userCount").getAsInt());
            return Db.page(rows, c);
        });
        s.on("GET", "/app/api/group/groupInfo/{groupNum}", c -> group(db, groupOf(db, c.str("groupNum")), c.user().get("userNum").getAsString()));
        // a new group, also made in the IM service with its owner as first member
        s.on("POST", "/app/api/group/add", c -> {
            JsonObject me = c.user();
            String name = c.str("groupName");
            if (name == null || name.isEmpty()) throw new StandInServer.ApiError(500, "Group name is empty");
            JsonObject g = c.body();
            g.addProperty("userId", me.get("customId").getAsString());
            g.addProperty("userNum", me.get("userNum").getAsString());
            g.addProperty("groupNum", IMRestApi.createGroup(me.get("userNum").getAsString(), "Public", name, c.str("groupIntro"), c.str("groupImg")));
            g.addProperty("createTime", now());
            g.remove("status");
            db.insert("imGroup", "groupId", g);
            join(db, g.get("groupNum").getAsString(), me, "");
            return group(db, g, me.get("userNum").getAsString());
        });
        // the owner changes one field: name, face, introduction, label, category or how to join
        s.on("POST", "/app/api/group/update", c -> {
            JsonObject g = owned(db, c);
            for (String key : new String[]{"groupName", "groupImg", "groupIntro", "groupLabel", "typeId", "addType"}) {
                if (c.str(key) != null) g.addProperty(key, c.str(key));
            }
            IMRestApi.setProfile(g.get("groupNum").getAsString(), c.str("groupName"), c.str("groupIntro"), c.str("groupImg"));
            return group(db, g, c.user().get("userNum").getAsString());
        });
        s.on("POST", "/app/api/group/changeGroupOwner", c -> {
            JsonObject g = owned(db, c);
            String num = g.get("groupNum").getAsString();
            JsonObject to = userByNum(db, c.str("userNum"));
            if (to == null || member(db, num, c.str("userNum")) == null) throw new StandInServer.ApiError(500, "Not a member of the group");
            g.addProperty("userNum", to.get("userNum").getAsString());
            g.addProperty("userId", to.get("customId").getAsString());
            IMRestApi.changeOwner(num, to.get("userNum").getAsString());
            return null;
        });
        s.on("GET", "/app/api/group/destroyGroup/{groupNum}", c -> {
            JsonObject g = owned(db, c);
            String num = g.get("groupNum").getAsString();
            db.remove("imGroup", x -> x == g);
            db.remove("imGroupMember", m -> Db.eq(m, "groupNum", num));
            IMRestApi.destroyGroup(num);
            return null;
        });
        // a member leaves, or the owner removes members (userNum: one or more, each followed by a comma)
        s.on("POST", "/app/api/group/delUser", c -> {
            JsonObject me = c.user();
            JsonObject g = groupOf(db, c.str("groupNum"));
            String num = g.get("groupNum").getAsString();
            for (String who : c.str("userNum").split(",")) {
                if (who.isEmpty()) continue;
                if (!who.equals(me.get("userNum").getAsString()) && !Db.eq(g, "userNum", me.get("userNum").getAsString())) {
                    throw new StandInServer.ApiError(500, "No permission");
                }
                if (Db.eq(g, "userNum", who)) throw new StandInServer.ApiError(500, "The owner cannot leave the group");
                if (!db.remove("imGroupMember", m -> Db.eq(m, "groupNum", num) && Db.eq(m, "userNum", who))) {
                    throw new StandInServer.ApiError(500, "Not a member of the group");
                }
                IMRestApi.removeMember(num, who);
            }
            return null;
        });
        // userNum joins: by their own application to a group that takes anyone, or approved by the owner
        s.on("POST", "/app/api/group/applyUser", c -> {
            JsonObject me = c.user();
            JsonObject g = groupOf(db, c.str("groupNum"));
            JsonObject who = userByNum(db, c.str("userNum"));
            if (who == null) throw new StandInServer.ApiError(500, "User does not exist");
            boolean self = Db.eq(who, "customId", me.get("customId").getAsString());
            if (self ? !Db.eq(g, "addType", "1") : !Db.eq(g, "userNum", me.get("userNum").getAsString())) {
                throw new StandInServer.ApiError(500, "No permission");
            }
            join(db, g.get("groupNum").getAsString(), who, c.str("reason"));
            return null;
        });
        // the caller joined in the IM service; the backend records it
        s.on("POST", "/app/api/group/applyUserPushMsg", c -> {
            JsonObject me = c.user();
            join(db, groupOf(db, c.str("groupNum")).get("groupNum").getAsString(), me, c.str("reason"));
            return null;
        });
        // the groups the caller joined (not counting the ones they own)
        s.on("GET", "/app/api/group/joinGroupNum", c -> {
            String me = c.user().get("userNum").getAsString();
            return db.find("imGroupMember", m -> Db.eq(m, "userNum", me)
                    && db.first("imGroup", g -> Db.eq(g, "groupNum", m.get("groupNum").getAsString()) && !Db.eq(g, "userNum", me)) != null).size();
        });
        s.on("GET", "/app/api/group/NoDisturbing/{groupNum}/{status}", c -> {
            JsonObject m = member(db, c.str("groupNum"), c.user().get("userNum").getAsString());
            if (m == null) throw new StandInServer.ApiError(500, "Not a member of the group");
            m.addProperty("noDisturbing", c.num("status", 0));
            IMRestApi.setReceiveOpt(c.str("groupNum"), m.get("userNum").getAsString(),
                    c.num("status", 0) == 1 ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
            return null;
        });
    }

    private static final String[] SETTINGS = {"atMessage", "attentionMessage", "commentMessage", "likeMessage", "newMessage", "privateMessage", "sysMessage"};

    /** A group category, as the backend's admin side makes it. */
    public static JsonObject addGroupType(StandInServer s, String typeName) {
        JsonObject t = new JsonObject();
        t.addProperty("typeName", typeName);
        t.addProperty("createTime", now());
        return s.db.insert("imGroupType", "typeId", t);
    }

    /**
     * A notification for receiverId about what actor did (msgType as MessageDynamicAdapter reads it), unless the
     * receiver's settings turn that kind off; returns it, or null when it was not kept.
     */
    public static JsonObject inform(StandInServer s, long receiverId, JsonObject actor, String msgType, String content, JsonObject item) {
        JsonObject set = setting(s.db, receiverId);
        int type = Integer.parseInt(msgType);
        String off = type == 9 ? "attentionMessage"
                : type == 1 || type == 6 || type == 8 || type == 12 || type == 14 || type == 15 ? "likeMessage" : "commentMessage";
        if (set.get("newMessage").getAsInt() == 1 || set.get(off).getAsInt() == 1) return null;
        JsonObject m = new JsonObject();
        m.addProperty("receiverId", receiverId);
        m.addProperty("msgType", msgType);
        m.addProperty("content", content);
        m.addProperty("itemJson", item.toString());
        m.addProperty("userId", actor.get("customId").getAsLong());
        m.addProperty("nickname", nick(actor));
        m.addProperty("handImg", str(actor, "handImg"));
        m.addProperty("sex", sex(actor));
        m.addProperty("createTime", now());
        return s.db.insert("msgInform", "msgId", m);
    }

    /** inform for ownerId about what the user actorId did to them or to their content; none for one's own. */
    static void informOwner(StandInServer s, long ownerId, long actorId, String msgType, String content, JsonObject item) {
        if (ownerId != actorId) inform(s, ownerId, s.db.byId("user", "customId", "" + actorId), msgType, content, item);
    }

    /** whom is told that who follows them, with status "2" when whom follows who back ("0" when not). */
    static void informFollow(StandInServer s, long who, long whom) {
        JsonObject status = new JsonObject();
        status.addProperty("status", follows(s.db, "" + whom, "" + who) ? "2" : "0");
        informOwner(s, whom, who, "9", "", status);
    }

    /** The user's notification settings (all on until saved); the saved record itself once there is one. */
    static JsonObject setting(Db db, long userId) {
        JsonObject set = db.first("msgSetting", x -> Db.eq(x, "userId", "" + userId));
        if (set != null) return set;
        set = new JsonObject();
        set.addProperty("userId", userId);
        for (String key : SETTINGS) set.addProperty(key, 0);
        return set;
    }

    static boolean follows(Db db, String who, String whom) {
        return db.first("follow", f -> Db.eq(f, "customId", who) && Db.eq(f, "followId", whom)) != null;
    }

    static boolean blacks(Db db, String who, String whom) {
        return db.first("black", b -> Db.eq(b, "userId", who) && Db.eq(b, "blackId", whom)) != null;
    }

    static JsonObject userByNum(Db db, String userNum) {
        return db.first("user", u -> Db.eq(u, "userNum", userNum));
    }

    /** A row of the address book as seen by who: rela 1 who follows them, 2 they follow who, 3 both. */
    private static JsonObject contact(Db db, JsonObject u, String who) {
        String id = u.get("customId").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("userId", Long.parseLong(id));
        o.addProperty("customId", Long.parseLong(id));
        o.addProperty("userNum", str(u, "userNum"));
        o.addProperty("nickName", nick(u));
        o.addProperty("Nickname", nick(u));
        o.addProperty("handImg", str(u, "handImg"));
        o.addProperty("signature", str(u, "signature"));
        o.addProperty("sex", sex(u));
        o.addProperty("status", 0);
        o.addProperty("rela", (follows(db, who, id) ? 1 : 0) + (follows(db, id, who) ? 2 : 0));
        return o;
    }

    /**
     * A user as the add-friend lists show them (status "0" not followed, "1" followed, "2" both follow), with the
     * names the contact rows read too.
     */
    private static JsonObject person(Db db, JsonObject u, String me) {
        String id = u.get("customId").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("userId", Long.parseLong(id));
        o.addProperty("customId", Long.parseLong(id));
        o.addProperty("userNum", str(u, "userNum"));
        o.addProperty("nickname", nick(u));
        o.addProperty("nickName", nick(u));
        o.addProperty("Nickname", nick(u));
        o.addProperty("handImg", str(u, "handImg"));
        o.addProperty("signature", str(u, "signature"));
        o.addProperty("sex", sex(u));
        o.addProperty("fanNums", db.find("follow", f -> Db.eq(f, "followId", id)).size());
        o.addProperty("status", !follows(db, me, id) ? "0" : follows(db, id, me) ? "2" : "1");
        return o;
    }

    static JsonObject groupOf(Db db, String groupNum) {
        JsonObject g = db.first("imGroup", x -> Db.eq(x, "groupNum", groupNum));
        if (g == null) throw new StandInServer.ApiError(500, "Group does not exist");
        return g;
    }

    /** The group of the call's groupNum, when the caller owns it. */
    private static JsonObject owned(Db db, StandInServer.Call c) {
        JsonObject g = groupOf(db, c.str("groupNum"));
        if (!Db.eq(g, "userNum", c.user().get("userNum").getAsString())) throw new StandInServer.ApiError(500, "Only the group owner can do this");
        return g;
    }

    static JsonObject member(Db db, String groupNum, String userNum) {
        return db.first("imGroupMember", m -> Db.eq(m, "groupNum", groupNum) && Db.eq(m, "userNum", userNum));
    }

    private static void join(Db db, String groupNum, JsonObject user, String reason) {
        String num = user.get("userNum").getAsString();
        if (member(db, groupNum, num) != null) return;
        JsonObject m = new JsonObject();
        m.addProperty("groupNum", groupNum);
        m.addProperty("userNum", num);
        m.addProperty("userId", user.get("customId").getAsLong());
        m.addProperty("reason", reason == null ? "" : reason);
        m.addProperty("noDisturbing", 0);
        db.insert("imGroupMember", "memberId", m);
        IMRestApi.addMember(groupNum, num);
    }

    /** A group as the screens read it, with its category name, member count and whether userNum is in it. */
    private static JsonObject group(Db db, JsonObject g, String userNum) {
        JsonObject o = g.deepCopy();
        String num = g.get("groupNum").getAsString();
        JsonObject type = db.byId("imGroupType", "typeId", str(g, "typeId"));
        o.addProperty("typeName", type == null ? "" : type.get("typeName").getAsString());
        o.addProperty("userCount", db.find("imGroupMember", m -> Db.eq(m, "groupNum", num)).size());
        o.addProperty("hasAdd", member(db, num, userNum) != null ? 1 : 0);
        return o;
    }

    private static String nick(JsonObject u) {
        return str(u, "nickname");
    }

    private static String sex(JsonObject u) {
        return u.has("sex") ? u.get("sex").getAsString() : "0";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Newest first: the rows as they were added, reversed. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }
}
