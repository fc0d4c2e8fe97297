// Stand-in for the app's own backend, which can't be had here: a small HTTP server on 127.0.0.1 (JDK HttpServer)
// that keeps its state in memory and answers in the backend's envelope {code, message, result}.
// V1 paths live under /app/, V2 under /app-v2/, WeChat's OAuth API under /sns/, object storage (COS) under /cos/.
// Each part of the app registers its endpoints from its own *Api class in this package.
package com.vellevel.simulator.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** Code of a successful answer; any other code carries a message for the app to show. */
    public static final int OK = 200;

    public static final Gson GSON = new Gson();

    /** An answer that is not a success: the app receives {code, message}. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What the app sent. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String token;
        public JsonObject json;
        /** A JSON body that is a list (e.g. several photos saved at once). */
        public com.google.gson.JsonArray array;
        final StandInServer server;

        Call(StandInServer server, String method, String path, String token) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.token = token;
        }

        /** A form, query or JSON field, or a path segment, as text (null when absent). */
        public String str(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            List<String> values = params.get(name);
            if (values != null && !values.isEmpty()) return values.get(0);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        public long num(String name, long fallback) {
            String v = str(name);
            if (v == null || v.isEmpty()) return fallback;
            return (long) Double.parseDouble(v);
        }

        /** The body, form or query as one JSON object. */
        public JsonObject body() {
            JsonObject o = json != null ? json.deepCopy() : new JsonObject();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                if (!o.has(e.getKey()) && !e.getValue().isEmpty()) o.addProperty(e.getKey(), e.getValue().get(0));
            }
            return o;
        }

        /** The signed-in user, or the expired-session answer: 10014 under /app-v2/, expiredCodeV1 under /app/. */
        public JsonObject user() {
            JsonObject u = token == null ? null : server.db.sessions.get(token);
            if (u == null) throw new ApiError(path.startsWith("/app-v2/") ? 10014 : server.expiredCodeV1, "Token expired");
            return u;
        }

        public long userId() {
            return user().get("customId").getAsLong();
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final boolean raw;

        Route(String method, String template, Handler handler, boolean raw) {
            this.method = method;
            this.handler = handler;
            this.raw = raw;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /**
     * The code for an expired session under /app/: the current backend answers 10014, which the newer request
     * classes check; the older generation answered 10002, which the older request classes check.
     */
    public int expiredCodeV1 = 10014;

    public final Db db = new Db();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private HttpServer http;

    /** A JSON endpoint; the template is the full path, e.g. "/app-v2/api/login/register". */
    public void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler, false));
    }

    /** An endpoint whose handler returns the raw body bytes (downloads). */
    public void raw(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler, true));
    }

    /** Starts on 127.0.0.1 at the port of the setting standin.port (0 or unset: any free port). */
    public StandInServer start() throws IOException {
        int port = Integer.parseInt(System.getProperty("standin.port", "0"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        StandInApis.registerAll(this);
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    /** Stores an uploaded object and returns the URL it is served at. */
    public String putObject(String key, byte[] bytes) {
        objects.put(key, bytes);
        return url("cos/" + key);
    }

    public byte[] object(String key) {
        return objects.get(key);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/cos/")) {
                String key = path.substring(5);
                if ("PUT".equals(method) || "POST".equals(method)) {
                    putObject(key, body);
                    send(ex, 200, "text/plain", new byte[0]);
                } else if (String.valueOf(ex.getRequestURI().getQuery()).contains("ci-process=sensitive-content-recognition")) {
                    // COS's image review of a stored object: every image passes (Result 0, normal)
                    String review = "<RecognitionResult><Label>Normal</Label><Result>0</Result><Score>0</Score></RecognitionResult>";
                    boolean stored = objects.containsKey(key);
                    send(ex, stored ? 200 : 404, "application/xml", stored ? review.getBytes(StandardCharsets.UTF_8) : new byte[0]);
                } else {
                    byte[] data = objects.get(key);
                    send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                }
                return;
            }
            Call call = new Call(this, method, path, ex.getRequestHeaders().getFirst("Vellevel-Token"));
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                call.json = e.isJsonObject() ? e.getAsJsonObject() : null;
                call.array = e.isJsonArray() ? e.getAsJsonArray() : null;
            } else if (type.startsWith("multipart/")) {
                Multipart.parse(type, body, call);
            }
            for (Route r : routes) {
                // matched on the path as sent, so an encoded slash stays inside its segment (decoded below)
                Matcher m = r.pattern.matcher(ex.getRequestURI().getRawPath());
                if (!r.method.equals(method) || !m.matches()) continue;
                for (int i = 0; i < r.names.size(); i++) {
                    call.pathParams.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                Object result;
                try {
                    result = r.handler.handle(call);
                } catch (ApiError e) {
                    envelope(ex, e.code, e.getMessage(), null);
                    return;
                }
                if (r.raw) {
                    send(ex, 200, "application/octet-stream", (byte[]) result);
                } else {
                    envelope(ex, OK, "success", result);
                }
                return;
            }
            send(ex, 404, "text/plain", ("no stand-in for " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            envelope(ex, 500, String.valueOf(e), null);
        }
    }

    private void envelope(HttpExchange ex, int code, String message, Object result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", GSON.toJsonTree(result));
        send(ex, 200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, List<String>> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }
}
