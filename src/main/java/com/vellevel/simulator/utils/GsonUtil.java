package com.vellevel.simulator.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON through one shared Gson.
 */
public class GsonUtil {
    /**
     * One Gson is shared because Gson instances hold no per-call state and are safe across
     * threads.
     */
    private static final Gson gson = new Gson();

    public static String objToStr(Object obj) {
        return gson.toJson(obj);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String parseMapToJson(Map<?, ?> map) {
        return gson.toJson(map);
    }

    /**
     * A null json gives null.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * type is the full list type, e.g. new TypeToken&lt;List&lt;X&gt;&gt;() {}.getType().
     */
    public static <T> List<T> parseJsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Every JSON number comes back as a Double, so 1 reads as 1.0.
     */
    public static HashMap<String, Object> parseJsonToMap(String json) {
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}
