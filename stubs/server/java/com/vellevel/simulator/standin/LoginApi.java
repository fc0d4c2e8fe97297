// Part of the backend stand-in (see StandInServer): accounts, codes and sessions (login part).
package com.vellevel.simulator.standin;

import com.google.gson.JsonObject;

import java.util.UUID;

public final class LoginApi {

    private LoginApi() {
    }

    static void register(StandInServer s) {
        s.on("POST", "/app-v2/api/login/loginByPwd", c -> {
            JsonObject user = s.db.first("user", u -> Db.eq(u, "mobile", c.str("mobile")));
            if (user == null) throw new StandInServer.ApiError(10004, "Account does not exist");
            if (!Db.eq(user, "password", c.str("password"))) throw new StandInServer.ApiError(10009, "Wrong password");
            return session(s, user);
        });
    }

    /** A new account, as the backend keeps it. */
    public static JsonObject newUser(StandInServer s, String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", mobile);
        u.addProperty("userType", "0");
        s.db.insert("user", "customId", u);
        u.addProperty("userNum", "u" + u.get("customId").getAsString());
        return u;
    }

    /** Opens a session for the user and returns what a login answers (the user with its token). */
    public static JsonObject session(StandInServer s, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.db.sessions.put(token, user);
        JsonObject vo = user.deepCopy();
        vo.remove("password");
        vo.addProperty("token", token);
        return vo;
    }
}
