/*
 * Stand-in for the company REST back end (the real one can't be had here). Test code only.
 *
 * A small working server on the JDK's own com.sun.net.httpserver.HttpServer, bound to 127.0.0.1,
 * answering from an in-memory store (Store) that Seed fills with a small organisation and every
 * write changes. Routes are in Routes: the endpoints of the app's Retrofit interfaces
 * (IRestApiService, IRestAwsEnvService, IRestExternalApiService, RecognitionService), the
 * form-posted DataServerRO/RW calls (dispatched on ?target=&action= plus the JSON in the `data`
 * field), and a generic REST scheme {collection}[/{id}[/{verb-or-subcollection}]] for the calls the
 * parts declare as they fill their gaps. A path it does not serve answers 404.
 *
 * Sign-in: POST services/oauth2/token (form grant_type=password with username+password, or
 * authorization_code with a code from GET/POST services/oauth2/authorize, or refresh_token), or
 * POST v1/identity/oauth/token (JSON or form username/email + password). Seed users: see
 * Seed.PASSWORD. A wrong user or password gets 401 {"error":"invalid_grant",...}. Every other
 * endpoint needs the header the app's interceptors send (app.netlog.ApiRequestInterceptor,
 * app.http.NetworkLoggingInterceptor): "Authorization: Bearer <access_token>"; without it: 401
 * [{"errorCode":"INVALID_SESSION_ID",...}].
 *
 * Base URLs the tests must point at baseUrl() (all app settings; no app code is changed):
 *  - org base URL: SessionStore.baseUrl / database key "baseurl" (AppPreferences.setBaseUrl,
 *    a0_2.k0; read by a0_2.u(), AppPreferences.getBaseUrl()): ProviderFactory cases 3..5 and
 *    "sentiment-ai/" (served here under any prefix);
 *  - org instance / login URL: SessionStore.orgSfInstanceUrl / key "OrgSfInstanceUrl" (a0_2.M())
 *    and SessionStore.instanceUrl / key "instance_url" (a0_2.H()): token endpoint
 *    "<M>services/oauth2/token". Set M to this server too, otherwise ApiRequestInterceptor
 *    rewrites the request's scheme and host (not the port) onto the base URL;
 *  - REST-services base URL: SessionStore.restServicesBaseUrl (a0_2.q0/a0_2.Y(), the database key
 *    ending in "RestServicesBaseUrl");
 *  - micro-service URLs: SessionStore.microServiceUrl, SessionStore.zeusMicroServiceUrl and
 *    SessionStore.listenerSuiteBaseUrl (remote-config keys ending in "MicroServiceUrl",
 *    "zeusMicroServiceUrl", "listenerSuiteAPIURL") in network2.ProviderFactory cases 0..2.
 *  - video service and its player (Routes: api_v3/..., under the ks of v1/videos/upload-key): the
 *    settings "kalturaUrl" and "kalturaPlayerUrl" (AppPreferences.getKalturaUrl/getKalturaPlayerUrl);
 *  Fixed in code (not settings): the verify-domain URLs in SyncServerOperations/AppActionFunction
 *  and the base URL in app.collector.ServiceCallCoroutine; route them here with an interceptor.
 *
 * Live updates: GET v1/ws/endpoint gives the user a web-socket URL on Sockets (OkHttp's MockWebServer,
 * loopback, started on first use); the notifications then kept for the user are sent on it.
 *
 * Use: BackendServer s = BackendServer.start(0); s.baseUrl(); ... s.stop();  or run main [port].
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A parsed request. */
    static final class Req {
        String method, path, body = "", user, contentType = "";
        byte[] raw = new byte[0]; // the body as sent (an uploaded file's bytes)
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        Map<String, String> vars = new LinkedHashMap<>();
        JsonElement json;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) { return query.getOrDefault(name, List.of()); }

        String v(String name) { return vars.get(name); }

        /** Query, form fields, the JSON in a field "data" (of the query or the form) and a JSON body, merged. */
        JsonObject data() {
            JsonObject o = new JsonObject();
            java.util.function.BiConsumer<String, String> field = (k, v) -> {
                JsonElement e = parse(v);
                if (k.equals("data") && e != null && e.isJsonObject()) {
                    e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
                } else {
                    o.addProperty(k, v);
                }
            };
            // A GET sends the "data" JSON in its query, a POST in its form.
            query.forEach((k, v) -> field.accept(k, v.get(0)));
            form.forEach(field);
            if (json != null && json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            }
            return o;
        }

        /** A field of data() as text, the first of the given names that is present. */
        String s(String... names) {
            JsonObject d = data();
            for (String n : names) {
                JsonElement e = d.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
    }

    /** A response: status code, JSON body (or raw text/bytes) and extra headers. */
    static final class Res {
        final int code;
        final JsonElement json;
        String text, type = "application/json; charset=utf-8";
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int code, JsonElement json) { this.code = code; this.json = json; }

        static Res text(int code, String type, String text) {
            Res r = new Res(code, null);
            r.type = type;
            r.text = text;
            return r;
        }

        static Res bytes(int code, String type, byte[] bytes) {
            Res r = new Res(code, null);
            r.type = type;
            r.bytes = bytes;
            return r;
        }
    }

    interface Handler { Res handle(Req r); }

    record Route(String method, String[] segs, boolean open, Handler h) { }

    final Store store = new Store();
    final Map<String, String> tokens = new ConcurrentHashMap<>();   // access token -> user id
    final Map<String, String> refresh = new ConcurrentHashMap<>();  // refresh token -> user id
    final Map<String, String> codes = new ConcurrentHashMap<>();    // authorization code -> user id
    final Map<String, byte[]> blobs = new ConcurrentHashMap<>();    // uploaded file id -> its bytes
    final List<Route> routes = new ArrayList<>();
    final Sockets sockets = new Sockets();                          // the live-update web socket
    final Map<String, Integer> failing = new ConcurrentHashMap<>(); // test switch: path+query part -> status, 0 cut off
    private HttpServer server;

    private BackendServer() {
        Seed.build(store);
        Seed.pictures(store, blobs);
        Routes.install(this);
    }

    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        b.server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.createContext("/", b::exchange);
        b.server.start();
        Seed.links(b.store, b.baseUrl());
        return b;
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** How many live-update sockets [userId] has open (a test waits for the app's). */
    public int openSockets(String userId) { return sockets.count(userId); }

    public int port() { return server.getAddress().getPort(); }

    /** Tests: a request whose path and query hold [part] fails from now on: answered with [status], or (0) cut off unanswered. */
    public void fail(String part, int status) { failing.put(part, status); }
    /** Tests: requests holding [part] are served again. */
    public void heal(String part) { failing.remove(part); }

    public void stop() { sockets.stop(); server.stop(0); ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow(); }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in back end at " + b.baseUrl() + "  (users: " + String.join(", ", Seed.LOGINS)
                + "; password " + Seed.PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---- routing --------------------------------------------------------------------------------

    void on(String method, String pattern, Handler h) { add(method, pattern, false, h); }

    void open(String method, String pattern, Handler h) { add(method, pattern, true, h); }

    private void add(String method, String pattern, boolean open, Handler h) {
        String p = pattern.replaceAll("\\?.*$", "").replaceAll("^/+|/+$", "");
        routes.add(new Route(method, p.split("/"), open, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String asked = ex.getRequestURI().toString();
        Integer fails = failing.entrySet().stream().filter(e -> asked.contains(e.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
        if (fails != null && fails == 0) { ex.close(); return; } // the connection drops: no answer
        Res res;
        try {
            res = fails != null ? error(fails, "Failed on purpose (test)") : dispatch(read(ex));
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("status", "error");
            err.addProperty("message", "Bad request: " + e);
            res = new Res(400, err);
        }
        byte[] out = res.bytes != null ? res.bytes : res.text != null ? res.text.getBytes(StandardCharsets.UTF_8)
                : res.json == null ? new byte[0] : GSON.toJson(res.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.type);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = res.code == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.code, noBody ? -1 : out.length);
        if (!noBody) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        parseForm(ex.getRequestURI().getRawQuery(), (k, v) -> r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v));
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        r.contentType = r.headers.getOrDefault("content-type", "");
        r.raw = ex.getRequestBody().readAllBytes();
        r.body = new String(r.raw, StandardCharsets.UTF_8);
        if (r.contentType.contains("x-www-form-urlencoded")) {
            parseForm(r.body, r.form::put);
        } else if (!r.body.isBlank()) {
            r.json = parse(r.body);
        }
        return r;
    }

    private static void parseForm(String raw, java.util.function.BiConsumer<String, String> put) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            put.accept(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static JsonElement parse(String s) {
        try {
            return s == null || s.isBlank() ? null : JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return new JsonPrimitive(s);
        }
    }

    synchronized Res dispatch(Req r) { // one request at a time: the store objects are shared
        String[] segs = r.path.isEmpty() ? new String[0] : r.path.split("/");
        // A base URL may carry a path ("mobile/", "sentiment-ai/", "services/apexrest/<org>/"):
        // try the whole path first, then with up to four leading segments dropped.
        for (int drop = 0; drop <= Math.min(4, segs.length); drop++) {
            String[] tail = java.util.Arrays.copyOfRange(segs, drop, segs.length);
            for (Route rt : routes) {
                if (!rt.method.equals(r.method) && !("HEAD".equals(r.method) && rt.method.equals("GET"))) continue;
                Map<String, String> vars = match(rt.segs, tail);
                if (vars == null) continue;
                r.vars = vars;
                if (!rt.open && !authorised(r)) return unauthorised();
                return rt.h.handle(r);
            }
        }
        for (int drop = 0; drop < segs.length; drop++) {
            String[] tail = java.util.Arrays.copyOfRange(segs, drop, segs.length);
            if (Routes.isCollection(tail[0])) {
                if (!authorised(r)) return unauthorised();
                Res res = Routes.rest(this, r, tail);
                if (res != null) return res;
                break;
            }
        }
        JsonObject nf = new JsonObject();
        nf.addProperty("status", "error");
        nf.addProperty("errorCode", "NOT_FOUND");
        nf.addProperty("message", "No such endpoint: " + r.method + " /" + r.path);
        return new Res(404, nf);
    }

    private static Map<String, String> match(String[] pat, String[] segs) {
        if (pat.length != segs.length) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pat.length; i++) {
            String p = pat[i], s = URLDecoder.decode(segs[i], StandardCharsets.UTF_8);
            if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), s);
            else if (!p.equals("*") && !p.equalsIgnoreCase(s)) return null;
        }
        return vars;
    }

    private boolean authorised(Req r) {
        // The micro-service clients (app.netlog.LoggingInterceptor2) send it as "jwttoken".
        String h = r.headers.getOrDefault("authorization", r.headers.getOrDefault("jwttoken", ""));
        String t = h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h.trim();
        r.user = tokens.get(t);
        return r.user != null;
    }

    static Res unauthorised() {
        JsonArray a = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("message", "Session expired or invalid");
        e.addProperty("errorCode", "INVALID_SESSION_ID");
        a.add(e);
        return new Res(401, a);
    }

    // ---- sign-in --------------------------------------------------------------------------------

    /** The user id for a login name (email, username or id) and password, or null. */
    String check(String login, String password) {
        if (login == null || password == null) return null;
        for (JsonObject p : store.all("people")) {
            if (login.equalsIgnoreCase(str(p, "email")) || login.equalsIgnoreCase(str(p, "username"))
                    || login.equals(str(p, "id"))) {
                return password.equals(Seed.PASSWORD) ? str(p, "id") : null;
            }
        }
        return null;
    }

    JsonObject issue(String userId) {
        String access = "at-" + Store.rnd(), ref = "rt-" + Store.rnd();
        tokens.put(access, userId);
        refresh.put(ref, userId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", ref);
        o.addProperty("instance_url", baseUrl());
        o.addProperty("id", baseUrl() + "id/" + userId);
        o.addProperty("token_type", "Bearer");
        o.addProperty("issued_at", String.valueOf(System.currentTimeMillis()));
        o.addProperty("signature", Store.rnd());
        o.addProperty("scope", "api refresh_token");
        o.addProperty("userId", userId);
        return o;
    }

    static Res loginRefused() {
        JsonObject e = new JsonObject();
        e.addProperty("error", "invalid_grant");
        e.addProperty("error_description", "authentication failure");
        return new Res(401, e);
    }

    // ---- JSON helpers ---------------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The common envelope: {status, message, responseTimeStamp, result}. */
    static Res ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("message", JsonNull.INSTANCE);
        o.addProperty("i18nmessage", (String) null);
        o.addProperty("responseTimeStamp", Store.now());
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return new Res(200, o);
    }

    static Res raw(JsonElement body) { return new Res(200, body); }

    /** A page: {listOfItems, nextPageToken, totalRecords}. */
    static JsonObject page(List<JsonObject> items) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        o.add("listOfItems", a);
        o.add("nextPageToken", JsonNull.INSTANCE);
        o.addProperty("totalRecords", items.size());
        o.addProperty("total", items.size());
        return o;
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static Res error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        o.addProperty("responseTimeStamp", Store.now());
        o.add("result", JsonNull.INSTANCE);
        return new Res(code, o);
    }
}
