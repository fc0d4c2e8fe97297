// Part of the backend stand-in (see StandInServer): the app-wide endpoints (uploads, versions, banners, IM sign).
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public final class CoreApi {

    private CoreApi() {
    }

    static void register(StandInServer s) {
        // multipart upload of one or more files; answers {url: [...]}
        s.on("POST", "/app/file/upload", c -> {
            c.user();
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                String name = f.getKey().substring(f.getKey().lastIndexOf('#') + 1);
                urls.add(s.putObject("upload/" + s.db.nextId() + "/" + name, f.getValue()));
            }
            JsonObject o = new JsonObject();
            o.add("url", urls);
            return o;
        });
        // the signed-in user's profile with the follow counts (table "follow": customId follows followId)
        s.on("GET", "/app/api/user/getUserInfo", c -> {
            JsonObject u = c.user().deepCopy();
            String id = u.get("customId").getAsString();
            u.remove("password");
            u.addProperty("followeeNum", s.db.find("follow", f -> Db.eq(f, "customId", id)).size());
            u.addProperty("fansNum", s.db.find("follow", f -> Db.eq(f, "followId", id)).size());
            return u;
        });
        // the IM user signature for the signed-in user
        s.on("GET", "/app/api/customMsg/getUserSig", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("userSig", "sig-" + c.user().get("userNum").getAsString());
            return o;
        });
    }
}
