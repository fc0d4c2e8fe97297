/*
 * Fetches and caches a remote configuration for one app key. run() builds a JSON description of
 * the app, SDK and device, then posts it to a /config URL through com.tencent.qimei.b.a_2.a
 * together with an e_2 built from this task and a fresh request key. a(String, String) decodes the
 * returned payload with a key, keeps it in d_2.a under the app key and in encrypted storage,
 * reports success to c, and ends the cycle through b(). a() loads the stored copy into memory
 * without contacting the server.
 */
package com.tencent.qimei.aa;

import com.tencent.qimei.r.l_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 implements Runnable {
    public final c_2 c;
    public final String a;
    public g_2 d;
    /**
     * Set to true at the start of run() and back to false in b(); this file only writes it.
     */
    public volatile AtomicBoolean b = new AtomicBoolean(false);

    public f_2(c_2 callback, String appKey) {
        this.c = callback;
        this.a = appKey;
        this.d = null;
    }

    public static void a(f_2 task, String response, String key) {
        task.a(response, key);
    }

    public static void a(f_2 task, String response, int code, String message) {
        task.b();
    }

    // Schedules the next config refresh in one day and clears the running flag.
    public final void b() {
        // The delay is one day converted to milliseconds, which is 86,400,000.
        com.tencent.qimei.d.a_2.a().a(TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS), this);
        g_2 request = this.d;
        if (request != null) {
            ((l_2) request).n();
        }
        this.b.set(false);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Starts empty, so the request is still sent with an empty body if building the JSON
        // throws.
        String body = "";
        this.b.set(true);
        // One key per request: it goes into the body in encoded form, and it also goes to e_2
        // along with this task.
        String requestKey = com.tencent.qimei.m.a_2.a();
        String configHost = a_2.a(this.a).a().l;
        String url;
        // A configured host H gives H/config; an empty host falls back to the default host from
        // h.a_2.
        if (!configHost.isEmpty()) {
            url = configHost + "/config";
        } else {
            url = com.tencent.qimei.h.a_2.a() + "/config";
        }
        final String appKey = this.a;
        com.tencent.qimei.y.d_2 sdkInfo = com.tencent.qimei.y.d_2.b();
        com.tencent.qimei.e.c_2 deviceInfo = com.tencent.qimei.e.c_2.j();
        try {
            JSONObject json = new JSONObject();
            json.put("key", com.tencent.qimei.b.a_2.d(requestKey, com.tencent.qimei.h.a_2.b()));
            deviceInfo.r();
            json.put("platformId", 1);
            json.put("osVersion", deviceInfo.p());
            json.put("appVersion", com.tencent.qimei.e.a_2.a());
            json.put("sdkVersion", sdkInfo.getSdkVersion());
            com.tencent.qimei.y.c_2 auditInfo = sdkInfo.a();
            json.put("auditVersion", auditInfo == null ? "" : auditInfo.h());
            json.put("appKey", appKey);
            json.put("configVersion", a_2.a(appKey).a().v());
            json.put("packageName", com.tencent.qimei.e.a_2.d());
            json.toString();
            body = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.tencent.qimei.b.a_2.a(url, body, new e_2(this, requestKey));
    }

    public void a(String config, boolean persist) {
        try {
            d_2.a.put(this.a, config);
            if (persist) {
                com.tencent.qimei.l.g_2 storage = com.tencent.qimei.l.g_2.b(this.a);
                try {
                    // If the conversion throws, config keeps its incoming value and is stored that
                    // way.
                    config = com.tencent.qimei.b.a_2.b(config, com.tencent.qimei.b.a_2.a("s_d"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                storage.a("s_d", config);
                com.tencent.qimei.l.g_2.b(this.a).a("s_s_t", System.currentTimeMillis());
            }
        } catch (Throwable th) {
            com.tencent.qimei.n.a_2.a(th);
        }
    }

    public final void a(String response, String key) {
        try {
            String code = com.tencent.qimei.i.a_2.c.a(response);
            // Codes are compared as strings. "304" only refreshes the s_s_t timestamp and leaves
            // the stored config alone, and any other non-zero code changes nothing; both then
            // finish through b().
            if (!code.equals("0")) {
                if (code.equals("304")) {
                    com.tencent.qimei.l.g_2.b(this.a).a("s_s_t", System.currentTimeMillis());
                }
                b();
                return;
            }
            String encrypted = com.tencent.qimei.i.a_2.d.a(response);
            String config = "";
            try {
                config = com.tencent.qimei.b.a_2.a(encrypted, key);
            } catch (Exception e) {
                e.printStackTrace();
                // A payload that cannot be decoded ends the cycle without storing anything or
                // notifying c.
                b();
                return;
            }
            a(config, true);
            this.c.a(true);
            b();
        } catch (Throwable th) {
            com.tencent.qimei.n.a_2.a(th);
        }
    }

    public void a() {
        try {
            String stored = com.tencent.qimei.l.g_2.b(this.a).d("s_d");
            // An empty stored value skips decoding and is loaded as the empty string; a value that
            // fails to decode is loaded still encoded.
            if (!stored.equals("")) {
                try {
                    stored = com.tencent.qimei.b.a_2.a(stored, com.tencent.qimei.b.a_2.a("s_d"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String config = stored;
            if (config != null) {
                a(config, false);
            }
        } catch (Exception e) {
            com.tencent.qimei.n.a_2.a(e);
        } catch (Throwable th) {
            throw th;
        }
    }
}
