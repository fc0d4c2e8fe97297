/*
 * Creates extra users on the test server, each signed in with its own session token, and sends
 * HTTP requests as them so a test can act as another user. A static counter gives each user a
 * distinct phone number, the first being 13900000001. Nothing in the class resets the counter, so
 * numbers keep rising across tests.
 */
package com.vellevel.simulator.mine;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.standin.LoginApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Other users of the stand-in, who act through its endpoints as their own app would (follow, visit…). */
final class Others {
    private static int count;

    final JsonObject user;
    private final String token;

    private Others(String nickname) {
        // Once count passes 9999, the format yields more digits and the phone number grows longer.
        user = LoginApi.newUser(TestServer.get(), "1390000" + String.format("%04d", ++count), "pass1234");
        user.addProperty("nickname", nickname);
        token = LoginApi.session(TestServer.get(), user).get("token").getAsString();
    }

    static Others newUser(String nickname) {
        return new Others(nickname);
    }

    long id() {
        return user.get("customId").getAsLong();
    }

    /** Sends a request the way the app does (path under the stand-in, JSON body or none) and returns the envelope. */
    JsonObject call(String method, String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().url(path)).openConnection();
            http.setRequestMethod(method);
            // The session token goes in the Vellevel-Token header on every call.
            http.setRequestProperty("Vellevel-Token", token);
            // A null body sends no output at all, as the GET calls in these tests do.
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status, so a refused request fails the test
            // instead of returning an envelope.
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Checked and runtime failures alike are wrapped, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
