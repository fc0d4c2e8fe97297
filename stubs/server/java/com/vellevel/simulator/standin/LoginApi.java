// Part of the backend stand-in (see StandInServer): accounts, codes and sessions (login part), and WeChat's
// OAuth API (/sns/), which answers from the code that the WeChat app handed to the app.
package com.vellevel.simulator.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class LoginApi {

    private LoginApi() {
    }

    static void register(StandInServer s) {
        // A code by SMS (V2 sendType 1, V1 sendSmsToMobile) or by mail (V2 sendType 2, V1 sendMailCode).
        s.on("POST", "/app-v2/api/sendCode/send", c -> sendCode(s, c.str("mobile"), c.num("templateType", 1)));
        s.on("POST", "/app/api/login/sendSmsToMobile", c -> sendCode(s, c.str("mobile"), c.num("templateType", 1)));
        s.on("POST", "/app/api/login/sendMailCode", c -> sendCode(s, c.str("mobile"), c.num("templateType", 1)));
        // Checks a code without using it up: the login or registration that follows sends it again.
        s.on("POST", "/app-v2/api/sendCode/verifies", c -> {
            checkCode(s, c.str("mobile"), c.str("code"));
            return null;
        });
        s.on("POST", "/app-v2/api/login/loginByPwd", c -> loginByPwd(s, c));
        s.on("POST", "/app/api/login/loginByMobileAndPassword", c -> loginByPwd(s, c));
        s.on("POST", "/app-v2/api/login/loginByCode", c -> {
            String account = c.str("mobile");
            checkCode(s, account, c.str("code"));
            JsonObject user = account(s, account);
            if (user == null || !user.has("password") || user.get("password").isJsonNull()) {
                throw new StandInServer.ApiError(10011, "Account has no password");
            }
            useCode(s, account);
            return session(s, user);
        });
        // V1 code login; with the openId of a WeChat login that found no account, it binds that WeChat user.
        s.on("POST", "/app/api/login/loginBySms", c -> {
            String account = c.str("mobile");
            checkCode(s, account, c.str("code"));
            JsonObject user = account(s, account);
            if (c.str("openId") != null) {
                if (user == null) user = newUser(s, account, null);
                user.addProperty("openId", c.str("openId"));
            }
            if (user == null || !user.has("password") || user.get("password").isJsonNull()) {
                throw new StandInServer.ApiError(10009, "Set a password");
            }
            useCode(s, account);
            return session(s, user);
        });
        s.on("POST", "/app-v2/api/login/register", c -> {
            String account = c.str("mobile");
            checkCode(s, account, c.str("code"));
            String password = c.str("passwordOne");
            if (password == null || !password.equals(c.str("passwordTwo"))) {
                throw new StandInServer.ApiError(10007, "Passwords differ");
            }
            JsonObject user = account(s, account);
            if (user == null) {
                newUser(s, account, password);
            } else if (user.has("password") && !user.get("password").isJsonNull()) {
                throw new StandInServer.ApiError(10006, "Account exists");
            } else {
                user.addProperty("password", password);
            }
            useCode(s, account);
            return null;
        });
        s.on("POST", "/app-v2/api/login/resetPassword", c -> {
            String account = c.str("mobile");
            JsonObject user = account(s, account);
            if (user == null) throw new StandInServer.ApiError(10005, "Account does not exist");
            checkCode(s, account, c.str("code"));
            String password = c.str("onePassword");
            if (password == null || !password.equals(c.str("twoPassword"))) {
                throw new StandInServer.ApiError(10007, "Passwords differ");
            }
            user.addProperty("password", password);
            useCode(s, account);
            return null;
        });
        // The server's WeChat login takes the unionid; 10050 when no account is bound to it yet.
        s.on("GET", "/app/api/login/wxLongin/{openId}", c -> {
            JsonObject user = s.db.first("user", u -> Db.eq(u, "openId", c.str("openId")));
            if (user == null) throw new StandInServer.ApiError(10050, "WeChat account not bound");
            return session(s, user);
        });
        // The signed-in user confirms the login of another device. That device's login page shows the QR
        // code and keeps it on the server, so tests seed it into the table qrLogin as {code, status: "waiting"}.
        s.on("GET", "/app-v2/api/login/scanCode/{code}", c -> {
            JsonObject user = c.user();
            JsonObject qr = s.db.first("qrLogin", q -> Db.eq(q, "code", c.str("code")) && Db.eq(q, "status", "waiting"));
            if (qr == null) throw new StandInServer.ApiError(30001, "QR code invalid");
            qr.addProperty("status", "confirmed");
            qr.add("customId", user.get("customId"));
            return null;
        });

        // WeChat's OAuth API (plain JSON, no envelope): the code gives the WeChat user, the token gives its info.
        s.raw("GET", "/sns/oauth2/access_token", c -> {
            // WeChat's real endpoint checks appid and secret and takes each code only once. This
            // stub ignores appid and secret, takes any non-empty code any number of times, and
            // gives the same openid and unionid for the same code.
            String code = c.str("code");
            JsonObject o = new JsonObject();
            if (code == null || code.isEmpty()) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code");
                return bytes(o);
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("openid", "openid-" + code);
            token.addProperty("unionid", "unionid-" + code);
            s.db.table("wxToken").add(token);
            // WeChat also returns a refresh_token with the access token; this stub does not.
            o.addProperty("access_token", token.get("access_token").getAsString());
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", token.get("openid").getAsString());
            o.addProperty("scope", "snsapi_userinfo");
            return bytes(o);
        });
        // WeChat's userinfo also gives fields such as sex and headimgurl. This stub gives only
        // openid, a nickname equal to the openid, and unionid.
        s.raw("GET", "/sns/userinfo", c -> {
            JsonObject token = s.db.first("wxToken", t -> Db.eq(t, "access_token", c.str("access_token"))
                    && Db.eq(t, "openid", c.str("openid")));
            JsonObject o = new JsonObject();
            if (token == null) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid access_token");
                return bytes(o);
            }
            o.add("openid", token.get("openid"));
            o.addProperty("nickname", token.get("openid").getAsString());
            o.add("unionid", token.get("unionid"));
            return bytes(o);
        });
    }

    private static Object loginByPwd(StandInServer s, StandInServer.Call c) {
        JsonObject user = account(s, c.str("mobile"));
        if (user == null) throw new StandInServer.ApiError(10005, "Account does not exist");
        if (!Db.eq(user, "password", c.str("password"))) throw new StandInServer.ApiError(10009, "Wrong password");
        return session(s, user);
    }

    private static JsonObject account(StandInServer s, String account) {
        return s.db.first("user", u -> Db.eq(u, "mobile", account));
    }

    /** Makes a new six-digit code for the address and "sends" it (db.outbox); template 2 resets a password. */
    private static Object sendCode(StandInServer s, String address, long templateType) {
        if (address == null || address.isEmpty()) throw new StandInServer.ApiError(10001, "No address");
        if (templateType == 2 && account(s, address) == null) {
            throw new StandInServer.ApiError(10005, "Account does not exist");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        useCode(s, address);
        JsonObject row = new JsonObject();
        row.addProperty("address", address);
        row.addProperty("code", code);
        s.db.table("code").add(row);
        s.db.outbox.put(address, code);
        return null;
    }

    private static void checkCode(StandInServer s, String address, String code) {
        if (s.db.first("code", r -> Db.eq(r, "address", address) && r.get("code").getAsString().equals(code)) == null) {
            throw new StandInServer.ApiError(10004, "Wrong code");
        }
    }

    private static void useCode(StandInServer s, String address) {
        s.db.remove("code", r -> Db.eq(r, "address", address));
    }

    private static byte[] bytes(JsonObject o) {
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A new account, as the backend keeps it. */
    public static JsonObject newUser(StandInServer s, String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", mobile);
        u.addProperty("userType", "0");
        u.addProperty("currentType", "1");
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
