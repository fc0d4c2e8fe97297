// Part of the backend stand-in (see StandInServer): the app-wide endpoints (uploads, versions, IM sign; the home banners are HomeApi's).
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

public final class CoreApi {

    private CoreApi() {
    }

    static void register(StandInServer s) {
        // multipart upload of one or more files; answers {url: [...]}; each file is listed in the table "file"
        // {fileId, url, type (what it is for), customId (who sent it)}
        s.on("POST", "/app/file/upload", c -> {
            long me = c.userId();
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                String name = f.getKey().substring(f.getKey().lastIndexOf('#') + 1);
                urls.add(s.putObject("upload/" + s.db.nextId() + "/" + name, f.getValue()));
                JsonObject file = new JsonObject();
                file.add("url", urls.get(urls.size() - 1));
                file.addProperty("type", c.str("type"));
                file.addProperty("customId", me);
                s.db.insert("file", "fileId", file);
            }
            JsonObject o = new JsonObject();
            o.add("url", urls);
            return o;
        });
        // the IM user signature for the signed-in user
        s.on("GET", "/app/api/customMsg/getUserSig", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("userSig", "sig-" + c.user().get("userNum").getAsString());
            return o;
        });
        // The app's releases are published from the backend's admin side: rows of the table "version"
        // {classify, versionNum, versionBackage (the apk's URL), versionContent, versionContentEnglish}.
        // The newest release of a classify (1 = this app), or null while none is published.
        s.on("GET", "/app-v2/api/version/getVersion/{classify}", c -> {
            c.user();
            JsonObject latest = null;
            for (JsonObject v : s.db.find("version", v -> Db.eq(v, "classify", c.str("classify")))) {
                if (latest == null || compare(v.get("versionNum").getAsString(), latest.get("versionNum").getAsString()) > 0) {
                    latest = v;
                }
            }
            return latest == null ? JsonNull.INSTANCE : latest;
        });
        // the notes of one release, or null when that version was never published
        s.on("GET", "/app-v2/api/version/getVersionInfo/{classify}/{versionNum}", c -> {
            c.user();
            JsonObject v = s.db.first("version", r -> Db.eq(r, "classify", c.str("classify"))
                    && Db.eq(r, "versionNum", c.str("versionNum")));
            return v == null ? JsonNull.INSTANCE : v;
        });
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9"); a leading v is ignored. */
    static int compare(String a, String b) {
        String[] x = a.replaceFirst("^[vV]", "").split("\\.");
        String[] y = b.replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
