package com.calnelor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST backend (accounts, shop, community, messages, cloud PC pools): a
 * plain in-process HTTP server on 127.0.0.1, not a rebuild of the real one. It answers the paths
 * of app.network.CloudService with the app's JSON envelope {code, msg, data}, from the data file
 * api_data.json, and keeps that data in memory, where the POST calls change it. Calls that need a
 * login get HTTP 401 unless the Authorization header holds the user's token.
 * More routes: route(...) here, or other stand-ins through handle(pathPrefix, handler).
 */
public final class ApiServer {

    /** A reply with a non-zero code (HTTP 200). */
    public static final class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path parameters, query, form fields or JSON body, and the token sent. */
    public static final class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public JsonObject body = new JsonObject();
        public String token = "";
        public String remote = "";
        /** The cookies sent (the web pages send the session cookie the app set for them). */
        public final Map<String, String> cookies = new HashMap<>();
        /** The body as sent (multipart uploads read it). */
        public byte[] raw = new byte[0];

        public String arg(String name, String def) {
            if (params.containsKey(name)) return params.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }

        public int intArg(String name, int def) {
            String v = arg(name, null);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    /** Computes the data of one reply. */
    public interface Route {
        Object answer(Request request);
    }

    private static final class Entry {
        final String method;
        final String[] pattern;
        final boolean login;
        final Route route;

        Entry(String method, String pattern, boolean login, Route route) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.login = login;
            this.route = route;
        }
    }

    private final HttpServer server;
    private final List<Entry> routes = new ArrayList<>();
    /** The state: the data file, changed by the POST calls. */
    public final JsonObject data;

    private ApiServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    public static ApiServer start() {
        try (InputStream in = ApiServer.class.getResourceAsStream("api_data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ApiServer api = new ApiServer(http, data);
            http.createContext("/", api::dispatch);
            http.createContext("/analytics", api.collect);
            http.createContext("/web/", ApiServer::page);
            // the web pages' calls: under /web/, where the app's cookie for its pages goes (AppUtils.syncCookie)
            http.createContext("/web/api/", api::dispatch);
            api.addRoutes();
            api.game = GameServer.start(api);
            http.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's web pages (ApiClient.webBaseUrl points here): web/NAME.html of the resources, else 404. */
    private static void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        byte[] bytes = null;
        if (name.matches("[a-z_]+")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("web/" + name + ".html")) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        int status = bytes == null ? 404 : 200;
        System.out.println("[ApiServer] page /web/" + name + " -> " + status);
        if (bytes == null) bytes = "<html><body>no such page</body></html>".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The analytics collect stand-in, answering under /analytics. */
    public final CollectHandler collect = new CollectHandler();

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The game socket stand-in; the system profile names its address. */
    public GameServer game;

    public void stop() {
        game.stop();
        server.stop(0);
    }

    /** Adds another stand-in's handler for the paths under pathPrefix (e.g. "/ws/"). */
    public void handle(String pathPrefix, HttpHandler handler) {
        server.createContext(pathPrefix, handler);
    }

    /** Adds a route; pattern segments in braces are path parameters, e.g. "user/info/v1/coins/{code}". */
    public void route(String method, String pattern, boolean login, Route route) {
        routes.add(new Entry(method, pattern, login, route));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        int status = 200;
        JsonObject reply = new JsonObject();
        try {
            Request request = parse(exchange);
            Entry entry = find(method, path.split("/"), request);
            if (entry == null) {
                status = 404;
                reply.addProperty("code", 404);
                reply.addProperty("msg", "no such path");
            } else if (entry.login && !user().get("token").getAsString().equals(request.token)) {
                status = 401;
                reply.addProperty("code", 401);
                reply.addProperty("msg", "not logged in");
            } else {
                Object result;
                synchronized (data) {
                    result = entry.route.answer(request);
                }
                // the signed-in user's session cookie; the app keeps it for its web pages
                if (user().get("token").getAsString().equals(request.token)) {
                    exchange.getResponseHeaders().add("Set-Cookie", "session=" + request.token);
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
                reply.add("data", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
            }
        } catch (ApiException e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        System.out.println("[ApiServer] " + method + " /" + path + " -> " + status + " code " + reply.get("code"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Entry find(String method, String[] path, Request request) {
        for (Entry entry : routes) {
            if (!entry.method.equals(method) || entry.pattern.length != path.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                String p = entry.pattern[i];
                if (p.startsWith("{")) {
                    params.put(p.substring(1, p.length() - 1), decode(path[i]));
                } else {
                    match = p.equals(path[i]);
                }
            }
            if (match) {
                request.params.putAll(params);
                return entry;
            }
        }
        return null;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        request.token = token == null ? "" : token;
        request.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) fields(cookies.replace("; ", "&"), request.cookies);
        fields(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        request.raw = bytes;
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            request.body = JsonParser.parseString(body).getAsJsonObject();
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            fields(body, request.form);
        }
        return request;
    }

    private static void fields(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- the data ----

    JsonObject user() {
        return data.getAsJsonObject("user");
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        throw new ApiException(404, "not found: " + key + "=" + value);
    }

    static boolean contains(JsonArray list, JsonElement value) {
        return list.contains(value);
    }

    /** One page (from 1) of a list. */
    static JsonArray page(JsonArray all, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * perPage; i < all.size() && out.size() < perPage; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    int coins() {
        return user().getAsJsonObject("coin").get("coins").getAsInt();
    }

    void addCoins(int delta) {
        user().getAsJsonObject("coin").addProperty("coins", coins() + delta);
        game.refresh(GameServer.COINS, "coins", coins());
    }

    /** The cards in the backpack not used yet. */
    int unusedCards() {
        int unused = 0;
        for (JsonElement p : list("props")) unused += p.getAsJsonObject().get("state").getAsInt() == 0 ? 1 : 0;
        return unused;
    }

    void checkOwnCode(Request r) {
        String code = r.arg("code", null);
        if (code != null && !code.equals(user().getAsJsonObject("info").get("code").getAsString())) {
            throw new ApiException(403, "not your account");
        }
    }

    JsonObject circleView(JsonObject circle) {
        JsonObject out = circle.deepCopy();
        out.addProperty("follow_flag", contains(user().getAsJsonArray("circles"), circle.get("id")) ? 1 : 0);
        return out;
    }

    JsonObject remarkView(JsonObject remark) {
        JsonObject out = remark.deepCopy();
        String author = remark.get("user_code").getAsString();
        // the signed-in user's own remarks are by the user of "user"
        JsonObject u = author.equals(user().getAsJsonObject("info").get("code").getAsString()) ? user().getAsJsonObject("info") : byKey(list("users"), "code", author);
        JsonObject user = new JsonObject();
        user.addProperty("user_code", author);
        user.addProperty("nick_name", u.get("nick_name").getAsString());
        user.addProperty("avatar_path", u.get("avatar_path").getAsString());
        user.addProperty("follow_flag", contains(user().getAsJsonArray("follows"), u.get("code")) ? 1 : 0);
        out.add("user", user);
        JsonObject circle = byKey(list("circles"), "id", remark.get("circle_id").getAsString());
        JsonObject c = new JsonObject();
        c.addProperty("circle_id", circle.get("id").getAsInt());
        c.addProperty("game_id", circle.get("game_id").getAsInt());
        c.addProperty("name", circle.get("name").getAsString());
        out.add("circle", c);
        JsonArray likers = remark.has("likers") ? remark.getAsJsonArray("likers") : new JsonArray();
        out.addProperty("thumb_flag", contains(likers, user().getAsJsonObject("info").get("code")) ? 1 : 0);
        // the time as the app shows it
        out.addProperty("human_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(remark.get("ctime").getAsLong() * 1000)));
        out.remove("likers");
        return out;
    }

    /** Remarks filtered, newest first, older than time_point (0 = from the newest). */
    JsonObject remarks(Request r, String circleId, String author) {
        long before = Long.parseLong(r.arg("time_point", "0"));
        int perPage = r.intArg("per_page", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("remarks")) {
            JsonObject o = e.getAsJsonObject();
            if (circleId != null && !o.get("circle_id").getAsString().equals(circleId)) continue;
            if (author != null && !o.get("user_code").getAsString().equals(author)) continue;
            if (before > 0 && o.get("ctime").getAsLong() >= before) continue;
            found.add(o);
        }
        found.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
        JsonArray out = new JsonArray();
        long last = 0;
        for (JsonObject o : found.subList(0, Math.min(perPage, found.size()))) {
            out.add(remarkView(o));
            last = o.get("ctime").getAsLong();
        }
        JsonObject page = new JsonObject();
        page.addProperty("per_page", perPage);
        page.addProperty("time_point", last);
        page.add("list", out);
        return page;
    }

    /** A game's saved layout, else (and for operation_type 1) the official one, as {gameid, field}. */
    JsonObject gameLayout(String store, String field, Request r) {
        String game = r.arg("gameid", "");
        JsonObject out = new JsonObject();
        out.addProperty("gameid", r.intArg("gameid", 0));
        JsonObject own = data.getAsJsonObject(store);
        JsonObject defaults = data.getAsJsonObject(store + "_default");
        JsonElement layout = r.intArg("operation_type", 0) == 0 && own.has(game) ? own.get(game)
                : defaults == null ? null : defaults.get(game);
        if (layout != null) out.add(field, layout.deepCopy());
        return out;
    }

    JsonArray ownControllers() {
        String me = user().getAsJsonObject("info").get("code").getAsString();
        JsonArray own = new JsonArray();
        for (JsonElement e : list("controllers")) {
            if (e.getAsJsonObject().get("owner").getAsString().equals(me)) own.add(e);
        }
        return own;
    }

    JsonObject controllerOf(int id) {
        return byKey(list("controllers"), "file_id", String.valueOf(id));
    }

    JsonObject ownController(int id) {
        JsonObject file = controllerOf(id);
        if (!ownControllers().contains(file)) throw new ApiException(403, "not your config");
        return file;
    }

    /** A config as the lists show it: id, name and type. */
    static JsonObject controllerView(JsonObject file) {
        JsonObject out = new JsonObject();
        out.add("file_id", file.get("file_id"));
        out.add("name", file.get("name"));
        out.add("file_type", file.get("file_type"));
        return out;
    }

    static JsonObject controllerPage(JsonArray files, Request r) {
        JsonArray views = new JsonArray();
        for (JsonElement e : page(files, r.intArg("page", 1), r.intArg("per_page", 10))) views.add(controllerView(e.getAsJsonObject()));
        JsonObject page = new JsonObject();
        page.add("list", views);
        page.addProperty("total", files.size());
        return page;
    }

    JsonObject controllerDetail(int id, String field) {
        JsonObject file = controllerOf(id);
        JsonObject out = new JsonObject();
        out.add("file_id", file.get("file_id"));
        if (file.has(field)) out.add(field, file.get(field).deepCopy());
        return out;
    }

    /** Creates (file_id 0 or less) or updates the user's config; start 1 makes it the default. */
    JsonObject saveController(Request r, int type, String field) {
        int id = r.intArg("file_id", 0);
        JsonObject file;
        if (id <= 0) {
            for (JsonElement e : list("controllers")) id = Math.max(id, e.getAsJsonObject().get("file_id").getAsInt());
            file = new JsonObject();
            file.addProperty("file_id", ++id);
            file.addProperty("file_type", type);
            file.addProperty("owner", user().getAsJsonObject("info").get("code").getAsString());
            list("controllers").add(file);
        } else {
            file = ownController(id);
        }
        file.addProperty("name", r.arg("name", ""));
        file.add(field, r.body.get(field));
        if (r.intArg("start", 0) == 1) data.addProperty("default_controller", id);
        JsonObject out = new JsonObject();
        out.addProperty("file_id", id);
        return out;
    }

    private void addRoutes() {
        // account
        route("POST", "user/auth/v2/register/code", false, r -> {
            if (r.arg("phone", "").length() != 11) throw new ApiException(1001, "bad phone number");
            // a login code (src 1) is sent only after the slide check, whose data comes with it
            if (r.intArg("src", 1) == 1 && r.arg("captcha_data", "").isEmpty()) throw new ApiException(1003, "captcha required");
            return new JsonObject();
        });
        route("POST", "user/auth/v2/register/verify", false, r -> {
            // The code is checked against the single sms_code of the data file, so that one code
            // signs in any phone, and every login gets the one user and token of the data file,
            // where an SMS check sends each phone a code of its own.
            if (!data.get("sms_code").getAsString().equals(r.arg("sms_code", ""))) throw new ApiException(1002, "wrong code");
            JsonObject info = user().getAsJsonObject("info");
            info.addProperty("phone", r.arg("phone", ""));
            JsonObject token = new JsonObject();
            token.addProperty("token", user().get("token").getAsString());
            token.addProperty("token_type", "Bearer");
            token.addProperty("expire_in", 7 * 24 * 3600);
            JsonObject login = new JsonObject();
            login.add("token", token);
            login.add("user", info.deepCopy());
            login.addProperty("user_binded", true);
            return login;
        });
        route("GET", "user/auth/v1/login/update_token_get", true, r -> {
            // the refreshed token: the user's token with a new lifetime
            JsonObject token = new JsonObject();
            token.addProperty("token", user().get("token").getAsString());
            token.addProperty("token_type", "Bearer");
            token.addProperty("expire_in", 7 * 24 * 3600);
            return token;
        });
        route("GET", "user/info/v1/union/{code}", true, r -> {
            if (!r.arg("code", "").equals(user().getAsJsonObject("info").get("code").getAsString())) {
                // another user's page: only what others may see
                JsonObject other = new JsonObject();
                other.add("info", byKey(list("users"), "code", r.arg("code", "")).deepCopy());
                return other;
            }
            checkOwnCode(r);
            JsonObject u = user();
            JsonObject all = new JsonObject();
            all.add("info", u.get("info").deepCopy());
            all.add("coin", u.get("coin").deepCopy());
            all.add("duration", u.get("duration").deepCopy());
            all.add("vip_info", u.get("vip_info").deepCopy());
            all.add("charge", u.get("charge").deepCopy());
            all.addProperty("pack_count", unusedCards());
            int incomplete = 0;
            for (JsonElement t : list("tasks")) incomplete += t.getAsJsonObject().get("status").getAsInt() < 2 ? 1 : 0;
            JsonObject taskInfo = new JsonObject();
            taskInfo.addProperty("incomplete_cnt", incomplete);
            all.add("task_info", taskInfo);
            all.addProperty("timestamp", System.currentTimeMillis() / 1000);
            return all;
        });
        // unused cards that expire within three days
        route("GET", "user/info/v1/packexp/{code}", true, r -> {
            checkOwnCode(r);
            long soon = System.currentTimeMillis() / 1000 + 3 * 24 * 3600;
            int count = 0;
            for (JsonElement p : list("props")) {
                JsonObject prop = p.getAsJsonObject();
                if (prop.get("state").getAsInt() == 0 && prop.get("exp_at").getAsLong() <= soon) count++;
            }
            JsonObject exp = new JsonObject();
            exp.addProperty("will_exp_cnt", count);
            return exp;
        });
        route("GET", "user/info/v1/coins/{code}", true, r -> {
            checkOwnCode(r);
            return user().get("coin");
        });
        route("POST", "user/info/v1/edit", true, r -> {
            JsonObject info = user().getAsJsonObject("info");
            if (r.arg("nick_name", "").trim().isEmpty()) throw new ApiException(1101, "empty nickname");
            info.addProperty("avatar_path", r.arg("avatar", info.get("avatar_path").getAsString()));
            info.addProperty("nick_name", r.arg("nick_name", ""));
            info.addProperty("gender", r.intArg("gender", 0));
            info.addProperty("birthday", r.arg("birthday", ""));
            return new JsonObject();
        });
        route("GET", "dur/v1/user/expiration/get", true, r -> {
            JsonObject time = new JsonObject();
            time.add("dur_num", user().getAsJsonObject("duration").get("dur_num"));
            time.add("overdue_num", user().get("overdue_num"));
            return time;
        });
        route("GET", "user/profile/v1/download", true, r -> {
            JsonObject config = new JsonObject();
            config.add("config", user().get("config"));
            return config;
        });
        route("POST", "user/profile/v1/upload", true, r -> {
            // the settings travel as a JSON string under conf_data; download hands that string back
            user().addProperty("config", r.arg("conf_data", ""));
            return new JsonObject();
        });
        route("GET", "user/auth/v1/login/bind_list", true, r -> {
            JsonObject binds = new JsonObject();
            binds.add("items", user().get("binds"));
            return binds;
        });
        // games and cloud PCs
        route("GET", "game/base/v1/game/namelogo", false, r -> byKey(list("games"), "id", r.arg("id", "")));
        route("GET", "host/pool/v1/summary/{pid}", false, r -> {
            // a cloud PC as a game: id 0, named by its pool
            JsonObject pool = byKey(list("pools"), "id", r.arg("pid", ""));
            JsonObject pc = new JsonObject();
            pc.addProperty("id", 0);
            pc.addProperty("display_name", pool.get("name").getAsString());
            pc.addProperty("logo_path", pool.get("image_url").getAsString());
            pc.addProperty("pid", pool.get("id").getAsString());
            return pc;
        });
        Route pcs = r -> {
            JsonArray items = new JsonArray();
            int type = r.intArg("type", 0);
            for (JsonElement e : list("pools")) {
                if (type == 0 || e.getAsJsonObject().get("type").getAsInt() == type) items.add(e);
            }
            JsonObject pools = new JsonObject();
            pools.add("items", items);
            return pools;
        };
        // signed out, the PC page asks with an empty user code
        route("GET", "host/pool/v1/list_ext", false, pcs);
        route("GET", "host/pool/v1/list_ext/{code}", true, pcs);
        // key maps and gamepad layouts of a game (operation_type 1: the official default)
        route("GET", "game/user/v1/keyboard/detail", true, r -> gameLayout("keymaps", "app_key_setting_info", r));
        route("POST", "game/user/v1/keyboard/save", true, r -> {
            data.getAsJsonObject("keymaps").add(r.arg("gameid", ""), r.body.get("app_key_setting_info"));
            return new JsonObject();
        });
        route("GET", "game/user/v1/handpad/detail", true, r -> gameLayout("handpads", "app_handpad_setting_info", r));
        route("POST", "game/user/v1/handpad/save", true, r -> {
            data.getAsJsonObject("handpads").add(r.arg("gameid", ""), r.body.get("app_handpad_setting_info"));
            return new JsonObject();
        });
        // the user's PC controller configs (file_type 0 key map, 1 gamepad) and the shared ones
        route("GET", "game/user/v2/pool/keyhand/list/{code}", true, r -> {
            checkOwnCode(r);
            JsonObject page = controllerPage(ownControllers(), r);
            int start = data.get("default_controller").getAsInt();
            for (JsonElement e : list("controllers")) {
                if (e.getAsJsonObject().get("file_id").getAsInt() == start) page.add("start_item", controllerView(e.getAsJsonObject()));
            }
            return page;
        });
        route("GET", "game/user/v1/pool/keyhand/search/{code}", true, r -> {
            String name = r.arg("name", "").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : list("controllers")) {
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(name)) found.add(e);
            }
            return controllerPage(found, r);
        });
        route("GET", "game/user/v1/pool/keyhand/resent/{code}", true, r -> {
            checkOwnCode(r);
            JsonArray recent = new JsonArray();
            if (data.has("recent_controllers")) {
                for (JsonElement id : data.getAsJsonArray("recent_controllers")) {
                    if (recent.size() < r.intArg("num", 6)) recent.add(controllerView(ownController(id.getAsInt())));
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", recent);
            page.addProperty("total", recent.size());
            return page;
        });
        route("POST", "game/user/v1/pool/keyhand/rename", true, r -> {
            if (r.arg("name", "").trim().isEmpty()) throw new ApiException(1201, "empty name");
            ownController(r.intArg("file_id", 0)).addProperty("name", r.arg("name", ""));
            return new JsonObject();
        });
        route("GET", "game/user/v1/pool/keyhand/del", true, r -> {
            JsonObject file = ownController(r.intArg("file_id", 0));
            list("controllers").remove(file);
            if (data.get("default_controller").getAsInt() == file.get("file_id").getAsInt()) data.addProperty("default_controller", 0);
            return new JsonObject();
        });
        route("POST", "game/user/v1/pool/keyhand/use", true, r -> {
            checkOwnCode(r);
            int id = controllerOf(r.intArg("file_id", 0)).get("file_id").getAsInt();
            JsonArray recent = data.has("recent_controllers") ? data.getAsJsonArray("recent_controllers") : new JsonArray();
            recent.remove(new com.google.gson.JsonPrimitive(id));
            JsonArray updated = new JsonArray();
            updated.add(id);
            updated.addAll(recent);
            data.add("recent_controllers", updated);
            return new JsonObject();
        });
        // the user's game archives (saves) of a game
        route("GET", "game/user/v1/archive/list/{code}", true, r -> {
            checkOwnCode(r);
            JsonArray items = new JsonArray();
            for (JsonElement e : list("archives")) {
                if (e.getAsJsonObject().get("game_id").getAsInt() == r.intArg("game_id", 0)) items.add(e);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", items.size());
            page.add("list", items);
            return page;
        });
        route("GET", "game/user/v1/pool/keyboard/detail", true, r -> controllerDetail(r.intArg("file_id", 0), "app_key_setting_info"));
        route("GET", "game/user/v1/pool/handpad/detail", true, r -> controllerDetail(r.intArg("file_id", 0), "app_handpad_setting_info"));
        route("GET", "game/user/v1/pool/keyboard/default/{code}", true, r -> {
            checkOwnCode(r);
            int start = data.get("default_controller").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("file_id", 0);
            for (JsonElement e : ownControllers()) {
                JsonObject file = e.getAsJsonObject();
                if (file.get("file_id").getAsInt() == start && file.get("file_type").getAsInt() == 0) out = controllerDetail(start, "app_key_setting_info");
            }
            return out;
        });
        route("GET", "game/official/v1/pool/keyboard/default", false, r -> {
            JsonObject out = new JsonObject();
            out.addProperty("file_id", 0);
            out.add("app_key_setting_info", data.getAsJsonObject("keymaps_default").get("0").deepCopy());
            return out;
        });
        route("POST", "game/user/v1/pool/keyboard/save", true, r -> saveController(r, 0, "app_key_setting_info"));
        route("POST", "game/user/v1/pool/handpad/save", true, r -> saveController(r, 1, "app_handpad_setting_info"));
        // shop and backpack
        Route goods = r -> {
            JsonObject page = new JsonObject();
            JsonArray views = new JsonArray();
            for (JsonElement e : list("goods")) views.add(goodsView(e.getAsJsonObject(), r));
            page.add("list", page(views, r.intArg("page", 1), r.intArg("per_page", 20)));
            page.addProperty("total_count", list("goods").size());
            return page;
        };
        route("GET", "mall/v1/user/merchandise/list", false, goods);
        route("GET", "mall/v1/user/{code}/merchandise/list", true, goods);
        route("GET", "mall/v1/user/merchandise/check", false, r -> goodsView(byKey(list("goods"), "id", r.arg("id", "")), r));
        route("POST", "user/rich/v1/buy_merchandise", true, r -> {
            JsonObject item = byKey(list("goods"), "id", r.arg("id", ""));
            int count = r.intArg("count", 1);
            // the first unit of a goods the user never bought costs its first-buy price
            int unit = item.get("current_price").getAsInt() > 0 ? item.get("current_price").getAsInt() : item.get("original_price").getAsInt();
            int price = firstBuy(item) ? item.get("first_price").getAsInt() + (count - 1) * unit : count * unit;
            if (count < 1) throw new ApiException(1811, "bad count");
            if (price != r.intArg("consume_coins", -1)) throw new ApiException(1813, "price changed");
            if (coins() < price) throw new ApiException(1812, "not enough coins");
            addCoins(-price);
            for (int i = 0; i < count; i++) {
                JsonObject prop = item.getAsJsonObject("prop").deepCopy();
                prop.addProperty("pid", 9001 + list("props").size());
                prop.addProperty("state", 0);
                prop.addProperty("exp_at", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
                list("props").add(prop);
                if (r.intArg("immediate_use", 0) == 1) useProp(prop);
            }
            game.refresh(GameServer.PACK_COUNT, "pack_count", unusedCards());
            JsonObject bill = new JsonObject();
            bill.add("user_id", user().getAsJsonObject("info").get("id"));
            bill.addProperty("bill_id", "B" + (1000 + list("bills").size()));
            bill.addProperty("merchandise_id", item.get("id").getAsString());
            bill.addProperty("merchandise_name", item.get("name").getAsString());
            bill.addProperty("merchandise_count", count);
            bill.addProperty("consume_coins", price);
            bill.addProperty("bill_time", System.currentTimeMillis() / 1000);
            list("bills").add(bill.deepCopy());
            bill.addProperty("own_coins", coins());
            return bill;
        });
        route("GET", "user/pack/v1/prop_list/{code}", true, r -> {
            checkOwnCode(r);
            boolean passed = Boolean.parseBoolean(r.arg("passed", "false"));
            JsonArray match = new JsonArray();
            for (JsonElement e : list("props")) {
                if ((e.getAsJsonObject().get("state").getAsInt() != 0) == passed) match.add(e);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", match.size());
            page.add("list", page(match, r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        // the user's unused speed card (type 2) that expires first; an empty card when there is none
        route("GET", "user/pack/v1/prop_speed/dying/{code}", true, r -> {
            checkOwnCode(r);
            JsonObject dying = new JsonObject();
            for (JsonElement e : list("props")) {
                JsonObject prop = e.getAsJsonObject();
                if (prop.get("type").getAsInt() == 2 && prop.get("state").getAsInt() == 0
                        && (!dying.has("exp_at") || prop.get("exp_at").getAsLong() < dying.get("exp_at").getAsLong())) dying = prop;
            }
            return dying;
        });
        route("POST", "user/pack/v1/prop_use", true, r -> {
            JsonObject prop = byKey(list("props"), "pid", r.arg("pid", ""));
            if (prop.get("state").getAsInt() != 0) throw new ApiException(1821, "card already used");
            useProp(prop);
            game.refresh(GameServer.PACK_COUNT, "pack_count", unusedCards());
            return new JsonObject();
        });
        // tasks
        route("GET", "active/task/v1/list/{code}", true, r -> {
            checkOwnCode(r);
            JsonObject sections = new JsonObject();
            for (String key : new String[]{"special", "once", "daily"}) sections.add(key, new JsonArray());
            for (JsonElement e : list("tasks")) {
                sections.getAsJsonArray(e.getAsJsonObject().get("section").getAsString()).add(e);
            }
            return sections;
        });
        route("POST", "active/task/v1/award/get/{code}", true, r -> {
            checkOwnCode(r);
            JsonObject task = byKey(list("tasks"), "id", r.arg("id", ""));
            // status: 0 not done, 1 done (award to claim), 2 award taken
            if (task.get("status").getAsInt() != 1) throw new ApiException(1901, "task not done or award taken");
            task.addProperty("status", 2);
            addCoins(task.get("award_coins").getAsInt());
            return new JsonObject();
        });
        route("GET", "dur/v1/user/duration/stat/get", true, r -> {
            JsonObject records = new JsonObject();
            records.add("items", page(list("duration_records"), r.intArg("page", 1), r.intArg("per_page", 20)));
            return records;
        });
        route("GET", "sys/adv/v1/tiny/report", false, r -> new JsonObject());
        route("GET", "sys/adv/v1/tiny/list", false, r -> {
            // per place (1 home, 2 circle, 4 mine, 8 task, 16 queue, the bits of "places"): the open
            // mini game of most weight placed there, its page under /web/
            JsonObject adv = new JsonObject();
            for (JsonElement e : list("tiny_games")) {
                JsonObject game = e.getAsJsonObject().deepCopy();
                if (game.get("status").getAsInt() != 1) continue;
                game.addProperty("url", baseUrl() + "web/" + game.get("url").getAsString());
                for (int place = 1; place <= 16; place <<= 1) {
                    JsonObject held = adv.getAsJsonObject(String.valueOf(place));
                    boolean heavier = held == null || held.get("weight").getAsInt() < game.get("weight").getAsInt();
                    if ((game.get("places").getAsInt() & place) != 0 && heavier) adv.add(String.valueOf(place), game);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("adv", adv);
            return reply;
        });
        // feedback and uploads
        route("GET", "user/v1/feedback/config/query", false, r -> {
            JsonObject configs = new JsonObject();
            configs.add("configs", list("feedback_configs"));
            return configs;
        });
        route("POST", "user/v2/feedback", true, r -> {
            JsonObject feedback = r.body.deepCopy();
            feedback.addProperty("time", System.currentTimeMillis() / 1000);
            list("feedbacks").add(feedback);
            return new JsonObject();
        });
        route("POST", "upload/v1/file/single", true, r -> {
            // a multipart form: the file part's name, kept with its size
            String form = new String(r.raw, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(form);
            if (!m.find()) throw new ApiException(1702, "no file");
            JsonObject file = new JsonObject();
            file.addProperty("name", m.group(1));
            // The size is the length of the whole request body, multipart boundaries and part
            // headers included, not the file's own size. The file's bytes are never stored, while
            // an upload service keeps the file itself.
            file.addProperty("size", r.raw.length);
            if (!data.has("uploads")) data.add("uploads", new JsonArray());
            list("uploads").add(file);
            JsonObject url = new JsonObject();
            // None of this server's routes matches a /files/ path, so unless another handler is
            // added for it, this URL gets the 404 reply, unlike an upload service, whose URL hands
            // the file back.
            url.addProperty("url", "http://127.0.0.1:" + port() + "/files/" + list("uploads").size() + "_" + m.group(1));
            return url;
        });
        // circles, remarks, follows
        route("GET", "social/circle/v1/cat/list", false, r -> {
            JsonObject cats = new JsonObject();
            cats.add("list", page(list("categories"), r.intArg("page", 1), r.intArg("per_page", 100)));
            return cats;
        });
        route("GET", "social/circle/v1/detail/{code}", true, r -> circleView(byKey(list("circles"), "id", r.arg("id", ""))));
        route("POST", "social/rel/circle/v1/follow", true, r -> joinCircle(r.arg("circle_id", ""), true));
        route("POST", "social/rel/circle/v1/leave", true, r -> joinCircle(r.arg("circle_id", ""), false));
        route("GET", "social/circle/v1/remark_list/{code}", true, r -> remarks(r, r.arg("id", ""), null));
        route("GET", "social/user/v1/remark_list/{aim_code}/{code}", true, r -> remarks(r, null, r.arg("aim_code", "")));
        route("POST", "social/circle/v1/remark/thumb", true, r -> {
            JsonObject remark = byKey(list("remarks"), "id", r.arg("remark_id", ""));
            if (!remark.has("likers")) remark.add("likers", new JsonArray());
            JsonArray likers = remark.getAsJsonArray("likers");
            JsonElement me = user().getAsJsonObject("info").get("code");
            boolean undo = r.intArg("undo", 0) == 1;
            if (!undo && contains(likers, me)) throw new ApiException(3105, "already liked");
            if (undo && !contains(likers, me)) throw new ApiException(3106, "not liked");
            if (undo) likers.remove(me); else likers.add(me);
            remark.addProperty("thumb_cnt", remark.get("thumb_cnt").getAsInt() + (undo ? -1 : 1));
            return new JsonObject();
        });
        route("POST", "social/rel/user/v1/follow", true, r -> followUser(r.arg("followed_user", ""), true));
        route("POST", "social/rel/user/v1/unfollow", true, r -> followUser(r.arg("unfollowed_user", ""), false));
        // home feed, personal pages, follows and fans
        route("GET", "social/user/v1/follow/remark_list/{code}", true, r -> remarkPage(r, o -> contains(user().getAsJsonArray("follows"), o.get("user_code")), false));
        route("GET", "social/circle/v1/follow/remark_list/{code}", true, r -> remarkPage(r, o -> contains(user().getAsJsonArray("circles"), o.get("circle_id")), false));
        route("GET", "social/circle/v1/suggest/remark_list/{code}", false, r -> remarkPage(r, o -> true, true));
        route("GET", "social/circle/v1/suggest/remark_list", false, r -> remarkPage(r, o -> true, true));
        route("GET", "social/user/v1/my/remark_list/{code}", true, r -> {
            checkOwnCode(r);
            return remarkPage(r, o -> o.get("user_code").getAsString().equals(r.arg("code", "")), false);
        });
        route("GET", "social/rel/user/v1/follow/list", true, r -> relations(r, user().getAsJsonArray("follows")));
        route("GET", "social/rel/user/v1/fans/list", true, r -> relations(r, user().getAsJsonArray("fans")));
        // messages
        route("GET", "imsg/user/v1/unread/{code}", true, r -> {
            checkOwnCode(r);
            JsonObject unread = new JsonObject();
            String[][] kinds = {{"svr", "svr"}, {"system", "sys"}, {"social", "social"}, {"tinygame", "tiny_game"}};
            for (String[] kind : kinds) {
                JsonArray msgs = data.getAsJsonObject("messages").getAsJsonArray(kind[0]);
                int count = 0;
                for (JsonElement m : msgs) count += m.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                unread.addProperty(kind[1] + "_count", count);
                if (msgs.size() > 0) {
                    JsonObject last = msgs.get(msgs.size() - 1).getAsJsonObject();
                    unread.add(kind[1] + "_time", last.get("ctime"));
                    unread.add(kind[1] + "_title", last.get("title"));
                }
            }
            return unread;
        });
        route("POST", "imsg/user/v1/markread/{code}", true, r -> {
            checkOwnCode(r);
            JsonArray msgs = data.getAsJsonObject("messages").getAsJsonArray(r.arg("catalog", ""));
            if (msgs == null) throw new ApiException(1701, "no such catalog");
            for (JsonElement m : msgs) m.getAsJsonObject().addProperty("read", true);
            return new JsonObject();
        });
        route("GET", "imsg/user/v1/svrmsg_list/{code}", true, r -> messages("svr", r));
        route("GET", "imsg/user/v1/socialmsg_list/{code}", true, r -> messages("social", r));
        route("GET", "imsg/user/v1/tinygamemsg_list/{code}", true, r -> messages("tinygame", r));
        route("GET", "imsg/user/v1/sysmsg_list/{code}", true, r -> {
            // newest first, older than start_time (0 = from the newest); next_send_time is the cursor
            checkOwnCode(r);
            int before = r.intArg("start_time", 0);
            JsonArray msgs = new JsonArray();
            int last = 0;
            JsonArray all = data.getAsJsonObject("messages").getAsJsonArray("system");
            for (int i = all.size() - 1; i >= 0 && msgs.size() < 20; i--) {
                int time = all.get(i).getAsJsonObject().get("ctime").getAsInt();
                if (before > 0 && time >= before) continue;
                msgs.add(all.get(i));
                last = time;
            }
            JsonObject page = new JsonObject();
            page.addProperty("next_send_time", last);
            page.add("msgs", msgs);
            return page;
        });
        // more community
        route("GET", "social/circle/v1/remark/detail", true, r -> {
            for (JsonElement e : list("remarks")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.arg("id", ""))) return withCircle(remarkView(e.getAsJsonObject()));
            }
            throw new ApiException(3111, "comment deleted");
        });
        route("POST", "social/circle/v1/remark/submit", true, r -> {
            JsonObject circle = byKey(list("circles"), "id", r.arg("circle_id", ""));
            if (r.arg("content", "").trim().isEmpty()) throw new ApiException(3101, "empty comment");
            JsonObject remark = new JsonObject();
            int id = 501;
            for (JsonElement e : list("remarks")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            remark.addProperty("id", id);
            remark.add("circle_id", circle.get("id"));
            remark.add("user_code", user().getAsJsonObject("info").get("code"));
            remark.addProperty("content", r.arg("content", ""));
            remark.add("images", r.body.has("images") ? r.body.get("images") : new JsonArray());
            remark.addProperty("read_cnt", "0");
            remark.addProperty("thumb_cnt", 0);
            remark.addProperty("star", r.intArg("star", 0));
            remark.addProperty("ctime", System.currentTimeMillis() / 1000);
            list("remarks").add(remark);
            circle.addProperty("remark_cnt", circle.get("remark_cnt").getAsInt() + 1);
            return new JsonObject();
        });
        route("POST", "social/circle/v1/remark/del", true, r -> {
            JsonObject remark = byKey(list("remarks"), "id", r.arg("remark_id", ""));
            if (!remark.get("user_code").equals(user().getAsJsonObject("info").get("code"))) throw new ApiException(3112, "not your comment");
            list("remarks").remove(remark);
            JsonObject circle = byKey(list("circles"), "id", remark.get("circle_id").getAsString());
            circle.addProperty("remark_cnt", circle.get("remark_cnt").getAsInt() - 1);
            return new JsonObject();
        });
        route("GET", "social/rel/circle/v1/follow/list", true, r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : list("circles")) {
                if (contains(user().getAsJsonArray("circles"), e.getAsJsonObject().get("id"))) mine.add(circleView(e.getAsJsonObject()));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", mine.size());
            page.add("list", page(mine, r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        route("GET", "social/circle/v2/list/{cate_id}", false, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : list("circles")) {
                // category 0 is "all circles"
                if (r.arg("cate_id", "").equals("0") || e.getAsJsonObject().get("category").getAsString().equals(r.arg("cate_id", ""))) found.add(e);
            }
            JsonObject page = new JsonObject();
            page.add("list", found);
            return page;
        });
        route("GET", "social/circle/v1/suggest/{code}", true, r -> {
            JsonArray suggested = new JsonArray();
            for (JsonElement e : list("circles")) {
                if (e.getAsJsonObject().get("sub_flag").getAsInt() == 1) suggested.add(circleView(e.getAsJsonObject()));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", suggested.size());
            page.addProperty("page", r.intArg("page", 1));
            page.addProperty("per_page", r.intArg("per_page", 20));
            page.add("list", page(suggested, r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        route("GET", "social/circle/v1/search", false, r -> {
            // circles whose name holds the words asked for, in any case
            String wanna = r.arg("wanna", "").trim().toLowerCase();
            if (wanna.isEmpty()) throw new ApiException(3401, "nothing to search");
            JsonArray found = new JsonArray();
            for (JsonElement e : list("circles")) {
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(wanna)) found.add(e);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", found.size());
            page.addProperty("page", r.intArg("page", 1));
            page.addProperty("per_page", r.intArg("per_page", 20));
            page.add("list", page(found, r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        route("GET", "social/circle/v1/remark/submit/condition", true, r -> {
            // a user may comment once they have played a circle's game
            JsonObject condition = new JsonObject();
            condition.addProperty("dur_flag", user().getAsJsonArray("played").size() > 0 ? 1 : 0);
            return condition;
        });
        route("GET", "social/circle/v1/info/played/{code}", true, r -> {
            checkOwnCode(r);
            JsonArray played = new JsonArray();
            for (JsonElement id : user().getAsJsonArray("played")) played.add(circleBrief(byKey(list("circles"), "id", id.getAsString())));
            JsonObject page = new JsonObject();
            page.add("list", played);
            return page;
        });
        route("GET", "social/circle/v1/resent/list/{code}", false, r -> {
            // the circles of the newest games first
            JsonArray latest = new JsonArray();
            JsonArray circles = list("circles");
            for (int i = circles.size() - 1; i >= 0; i--) {
                JsonObject brief = circleBrief(circles.get(i).getAsJsonObject());
                brief.add("id", brief.get("circle_id"));
                latest.add(brief);
            }
            JsonObject page = new JsonObject();
            page.add("list", latest);
            return page;
        });
        route("GET", "content/v1/index/{os_type}/{mode}", false, r -> {
            // banners: a circle (type 5, url = circle id) or a page of the web stand-in
            JsonArray banners = new JsonArray();
            for (JsonElement e : list("banners")) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                if (banner.get("type").getAsInt() != 5) banner.addProperty("url", baseUrl() + "web/" + banner.get("url").getAsString());
                banners.add(banner);
            }
            JsonObject rotate = new JsonObject();
            rotate.add("arrays", banners);
            JsonObject index = new JsonObject();
            index.add("rotate_pic", rotate);
            return index;
        });
        // VIP and bills
        route("GET", "mall/v1/user/vip/list", false, r -> {
            JsonObject page = new JsonObject();
            page.addProperty("total", list("vips").size());
            page.addProperty("page", r.intArg("page", 1));
            page.addProperty("per_page", r.intArg("per_page", 20));
            page.add("list", page(list("vips"), r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        route("POST", "user/rich/v1/buy_vip", true, r -> {
            JsonObject vip = byKey(list("vips"), "id", r.arg("id", ""));
            int price = vip.get("current_price").getAsInt() > 0 ? vip.get("current_price").getAsInt() : vip.get("original_price").getAsInt();
            if (price != r.intArg("consume_coins", -1)) throw new ApiException(1813, "price changed");
            if (coins() < price) throw new ApiException(1812, "not enough coins");
            addCoins(-price);
            JsonObject days = new JsonObject();
            days.addProperty("type", 4);
            days.addProperty("eff", "{\"period\":" + vip.get("days").getAsInt() + "}");
            useProp(days);
            JsonObject log = new JsonObject();
            log.add("vip_template_name", vip.get("name"));
            log.addProperty("price", price);
            log.add("period", vip.get("days"));
            log.addProperty("ctime", System.currentTimeMillis() / 1000);
            log.add("etime", user().getAsJsonObject("vip_info").get("expiration"));
            list("vip_log").add(log);
            JsonObject reply = new JsonObject();
            reply.add("vip_info", user().get("vip_info").deepCopy());
            return reply;
        });
        route("GET", "user/rich/v1/bill_list/{code}", true, r -> {
            checkOwnCode(r);
            JsonObject page = new JsonObject();
            page.add("user_id", user().getAsJsonObject("info").get("id"));
            page.addProperty("total", list("bills").size());
            page.addProperty("page", r.intArg("page", 1));
            page.addProperty("per_page", r.intArg("per_page", 20));
            page.add("bill_detail", page(list("bills"), r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        route("GET", "user/rich/v1/vip_trade_log_list", true, r -> {
            JsonObject page = new JsonObject();
            page.add("list", page(list("vip_log"), r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        route("GET", "user/vip/v1/query", false, r -> {
            JsonObject configs = new JsonObject();
            configs.add("configs", list("privileges"));
            return configs;
        });
        // recharge: orders are made, but no payment can be made here, so they all stay unpaid
        route("GET", "user/rich/v1/charge/list", true, r -> data.get("charge"));
        route("GET", "user/rich/v1/charge_desc", true, r -> {
            JsonObject desc = new JsonObject();
            desc.add("description", data.getAsJsonObject("charge").get("description"));
            return desc;
        });
        route("POST", "user/rich/v1/order/unified_zfb", true, r -> {
            JsonObject order = chargeOrder(r);
            JsonObject pay = new JsonObject();
            pay.add("bill_id", order.get("bill_id"));
            pay.addProperty("orderInfo", "bill_id=" + order.get("bill_id").getAsString() + "&total=" + order.get("charge_money").getAsInt());
            return pay;
        });
        route("POST", "user/rich/v1/order/unified_wx", true, r -> {
            JsonObject order = chargeOrder(r);
            JsonObject pay = new JsonObject();
            pay.add("bill_id", order.get("bill_id"));
            // The partner id is a fixed word, the prepay id is made up from the bill id, and the
            // sign is the fixed word "unsigned". A WeChat Pay app payment needs the merchant's
            // partner id, a prepay id that WeChat Pay issued for the order, and a signature over
            // these fields.
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", "wx" + order.get("bill_id").getAsString());
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "unsigned");
            return pay;
        });
        route("POST", "user/rich/v1/order/verify_sign_zfb", true, r -> {
            throw new ApiException(1824, "payment not completed");
        });
        route("GET", "user/rich/v1/bill/list", true, r -> {
            JsonObject page = new JsonObject();
            page.add("items", page(list("charge_orders"), r.intArg("page", 1), r.intArg("per_page", 20)));
            return page;
        });
        // start-up
        route("GET", "sys/protocol/v1/maintain_notify/get", false, r -> data.get("maintain"));
        route("GET", "sys/profile/v1/get_sys_profile/{os}/{ver}/{channel}", false, r -> {
            JsonObject profile = data.getAsJsonObject("sys_profile").deepCopy();
            profile.getAsJsonObject("gw_cfg").addProperty("cli", "tcp://127.0.0.1:" + game.port());
            return profile;
        });
        route("GET", "version/base/v1/check", false, r -> {
            // an update is offered only when the data's version is newer than the caller's
            JsonObject latest = data.getAsJsonObject("version").deepCopy();
            if (r.intArg("version_code", 0) >= latest.get("code").getAsInt()) latest.addProperty("type", 0);
            return latest;
        });
        route("GET", "infra/ip/v1/info", false, r -> {
            JsonObject isp = data.getAsJsonObject("isp").deepCopy();
            isp.addProperty("ip", r.remote);
            return isp;
        });
        route("GET", "user/auth/v1/login/realuser/query", true, r -> user().get("cert"));
        route("GET", "user/auth/v1/login/realuser/get", true, r -> user().get("cert"));
        route("POST", "user/destroy/v1/apply", true, r -> {
            if (!data.get("sms_code").getAsString().equals(r.arg("sms_code", ""))) throw new ApiException(1002, "wrong code");
            // the account is gone: its token no longer signs in
            user().addProperty("token", "destroyed-" + System.nanoTime());
            return new JsonObject();
        });
        route("POST", "user/auth/v1/login/realuser/set", true, r -> {
            String name = r.arg("real_name", "");
            String id = r.arg("id_card", "");
            if (name.length() < 2 || !id.matches("\\d{17}[\\dXx]")) throw new ApiException(1601, "name or id card not valid");
            int age = java.time.LocalDate.now().getYear() - Integer.parseInt(id.substring(6, 10));
            JsonObject cert = new JsonObject();
            cert.addProperty("real_name", name);
            cert.addProperty("id_card", id.substring(0, 4) + "**********" + id.substring(14));
            cert.addProperty("age", age);
            cert.addProperty("user_status", 1);
            user().add("cert", cert);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("is_adult", age >= 18 ? 1 : 0);
            reply.addProperty("verification", 1);
            return reply;
        });
        route("POST", "web/api/exchange", false, this::redeem);
        // youth mode: the password (as the app encodes it) is kept apart from the info sent back
        route("POST", "user/youth_protect/v1/update_password", true, r -> {
            if (r.arg("password", "").isEmpty()) throw new ApiException(1701, "empty password");
            user().addProperty("youth_password", r.arg("password", ""));
            return youthStatus(r.intArg("status", 1));
        });
        route("POST", "user/youth_protect/v1/set", true, r -> {
            if (!r.arg("password", "").equals(user().has("youth_password") ? user().get("youth_password").getAsString() : null)) {
                throw new ApiException(1702, "wrong password");
            }
            return youthStatus(r.intArg("status", 0));
        });
        route("POST", "user/youth_protect/v1/verify_sms_code", true, r -> {
            if (!data.get("sms_code").getAsString().equals(r.arg("sms_code", ""))) throw new ApiException(1002, "wrong code");
            user().addProperty("youth_sms_checked", true);
            return new JsonObject();
        });
        route("POST", "user/youth_protect/v1/set_password", true, r -> {
            // a new password only after the SMS check, once per check
            if (!user().has("youth_sms_checked") || r.arg("password", "").isEmpty()) throw new ApiException(1703, "sms code not checked");
            user().remove("youth_sms_checked");
            user().addProperty("youth_password", r.arg("password", ""));
            return new JsonObject();
        });
    }

    /** An exchange code of the data (a card: type, eff, state) redeemed once by the user of the session cookie. */
    JsonObject redeem(Request r) {
        if (!user().get("token").getAsString().equals(r.cookies.get("session"))) throw new ApiException(401, "not logged in");
        String code = r.arg("code", "");
        for (JsonElement e : list("exchange_codes")) {
            JsonObject card = e.getAsJsonObject();
            if (!card.get("code").getAsString().equals(code)) continue;
            if (card.get("state").getAsInt() != 0) throw new ApiException(3402, "Code " + code + " has been used");
            useProp(card);
            JsonObject reply = new JsonObject();
            reply.add("eff", JsonParser.parseString(card.get("eff").getAsString()));
            reply.add("dur_num", user().getAsJsonObject("duration").get("dur_num"));
            return reply;
        }
        throw new ApiException(3401, "Code " + code + " is not valid");
    }

    JsonObject youthStatus(int status) {
        user().getAsJsonObject("info").getAsJsonObject("youth_protect_info").addProperty("status", status);
        return new JsonObject();
    }

    JsonObject messages(String catalog, Request r) {
        checkOwnCode(r);
        JsonObject page = new JsonObject();
        page.add("msgs", page(data.getAsJsonObject("messages").getAsJsonArray(catalog),
                r.intArg("page", 1), r.intArg("prepage_count", 20)));
        return page;
    }

    /** A circle as the find page lists it, with its game. */
    JsonObject circleBrief(JsonObject circle) {
        JsonObject out = new JsonObject();
        out.add("circle_id", circle.get("id"));
        out.add("game_id", circle.get("game_id"));
        out.add("name", circle.get("name"));
        out.add("cover", circle.get("cover"));
        out.add("admit_flag", circle.get("admit_flag"));
        out.add("follow_cnt", circle.get("follow_cnt"));
        out.add("remark_cnt", circle.get("remark_cnt"));
        out.add("game", byKey(list("games"), "id", circle.get("game_id").getAsString()).deepCopy());
        return out;
    }

    JsonObject joinCircle(String circleId, boolean join) {
        JsonObject circle = byKey(list("circles"), "id", circleId);
        JsonArray mine = user().getAsJsonArray("circles");
        if (contains(mine, circle.get("id")) == join) throw new ApiException(join ? 3301 : 3302, join ? "already joined" : "not joined");
        if (join) mine.add(circle.get("id")); else mine.remove(circle.get("id"));
        circle.addProperty("follow_cnt", circle.get("follow_cnt").getAsInt() + (join ? 1 : -1));
        return new JsonObject();
    }

    JsonObject followUser(String code, boolean follow) {
        JsonObject other = byKey(list("users"), "code", code);
        JsonArray follows = user().getAsJsonArray("follows");
        if (contains(follows, other.get("code")) == follow) throw new ApiException(follow ? 3201 : 3202, follow ? "already followed" : "not followed");
        if (follow) follows.add(other.get("code")); else follows.remove(other.get("code"));
        return new JsonObject();
    }

    /** A goods as the caller sees it: first_purchase tells a signed-in user whether its first-buy price still applies. */
    JsonObject goodsView(JsonObject item, Request r) {
        JsonObject view = item.deepCopy();
        view.addProperty("first_purchase", !user().get("token").getAsString().equals(r.token) || firstBuy(item));
        return view;
    }

    /** The user never bought this goods. */
    boolean firstBuy(JsonObject item) {
        for (JsonElement e : list("bills")) {
            if (e.getAsJsonObject().get("merchandise_id").getAsString().equals(item.get("id").getAsString())) return false;
        }
        return true;
    }

    /** A new, unpaid recharge order (status 0) for the gear charge_id. */
    JsonObject chargeOrder(Request r) {
        JsonObject gear = byKey(data.getAsJsonObject("charge").getAsJsonArray("items"), "charge_id", r.arg("charge_id", ""));
        JsonObject order = new JsonObject();
        order.addProperty("bill_id", "C" + (1000 + list("charge_orders").size()));
        order.add("coins", gear.get("coins"));
        order.add("charge_money", gear.get("discount_price").getAsInt() > 0 ? gear.get("discount_price") : gear.get("price"));
        order.addProperty("status", 0);
        order.addProperty("mtime", System.currentTimeMillis() / 1000);
        list("charge_orders").add(order);
        return order;
    }

    /**
     * Remarks that keep accepts, newest first, with the circle's cover, score and start switch:
     * by page (page, per_page) or older than time_point (0 = from the newest).
     */
    JsonObject remarkPage(Request r, java.util.function.Predicate<JsonObject> keep, boolean byPage) {
        long before = Long.parseLong(r.arg("time_point", "0"));
        int perPage = r.intArg("per_page", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("remarks")) {
            JsonObject o = e.getAsJsonObject();
            if (keep.test(o) && (byPage || before == 0 || o.get("ctime").getAsLong() < before)) found.add(o);
        }
        found.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
        int from = byPage ? Math.min(found.size(), (Math.max(r.intArg("page", 1), 1) - 1) * perPage) : 0;
        JsonArray out = new JsonArray();
        long last = 0;
        for (JsonObject o : found.subList(from, Math.min(from + perPage, found.size()))) {
            out.add(withCircle(remarkView(o)));
            last = o.get("ctime").getAsLong();
        }
        JsonObject page = new JsonObject();
        page.addProperty("per_page", perPage);
        page.addProperty("time_point", last);
        page.add("list", out);
        return page;
    }

    /** A remark as remarkView gives it, with its circle's cover, score and start switch. */
    JsonObject withCircle(JsonObject remark) {
        JsonObject circle = byKey(list("circles"), "id", remark.getAsJsonObject("circle").get("circle_id").getAsString());
        for (String key : new String[]{"cover", "sug_score", "admit_flag"}) remark.getAsJsonObject("circle").add(key, circle.get(key));
        return remark;
    }

    /** One page (page, per_page) of the users whose codes are listed, as rows of a follow or fans list. */
    JsonObject relations(Request r, JsonArray codes) {
        JsonArray rows = new JsonArray();
        for (JsonElement code : codes) {
            JsonObject u = byKey(list("users"), "code", code.getAsString());
            JsonObject row = new JsonObject();
            row.add("user_code", u.get("code"));
            row.add("nick_name", u.get("nick_name"));
            row.add("avatar_path", u.get("avatar_path"));
            row.addProperty("realuser_status", u.has("realuser_status") ? u.get("realuser_status").getAsInt() : 0);
            rows.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("list", page(rows, r.intArg("page", 1), r.intArg("per_page", 20)));
        return page;
    }

    /** A card takes effect: type 1 adds play time, 4 adds VIP days; 2 (queue) is spent at the next queue. */
    void useProp(JsonObject prop) {
        // state: 0 unused, 1 expired, 2 used
        prop.addProperty("state", 2);
        JsonObject eff = JsonParser.parseString(prop.get("eff").getAsString()).getAsJsonObject();
        int type = prop.get("type").getAsInt();
        if (type == 1) {
            JsonObject duration = user().getAsJsonObject("duration");
            // the card's duration is in minutes, the user's time in seconds
            duration.addProperty("dur_num", duration.get("dur_num").getAsInt() + eff.get("duration").getAsInt() * 60);
            game.timeChanged();
        } else if (type == 4) {
            JsonObject vip = user().getAsJsonObject("vip_info");
            long now = System.currentTimeMillis() / 1000;
            long from = vip.get("expired").getAsBoolean() ? now : vip.get("expiration").getAsLong();
            vip.addProperty("expiration", from + eff.get("period").getAsLong() * 24 * 3600);
            vip.addProperty("expired", false);
            vip.addProperty("vip_level", 1);
            game.refresh(GameServer.VIP_STATE, "state", 1);
        }
    }
}
