package com.vellevel.simulator.mine;

import com.google.gson.JsonObject;
import com.vellevel.simulator.standin.Db;

/** What only the backend makes (its admin side or its own rules), put straight into the stand-in. */
final class Seeds {
    private Seeds() {
    }

    /** An achievement condition; returns its conId. */
    static int achievement(Db db, String name, int conditions) {
        JsonObject a = new JsonObject();
        a.addProperty("achievementName", name);
        a.addProperty("achievementNameEn", name);
        a.addProperty("achievementType", 1);
        a.addProperty("conditions", conditions);
        db.insert("achievement", "conId", a);
        return a.get("conId").getAsInt();
    }

    /** The backend awards the achievement to the user. */
    static void award(Db db, long user, int conId) {
        JsonObject a = new JsonObject();
        a.addProperty("customId", user);
        a.addProperty("conId", conId);
        a.addProperty("createTime", "2024-05-02 09:00:00");
        db.insert("customAchievement", "acId", a);
    }
}
