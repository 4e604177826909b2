/*
 * Stand-in for the app's backend hosts, run from the tests and the start command, never inside
 * the app. One JDK HttpServer on this machine answers what the app sends to the "*.example" hosts once the
 * system property app.backend.url points at it (com.base.model.http.ApiEnvironment.backendUrl): the URL
 * "https://<name>.example/<path>" arrives here as "/<name>.example/<path>". The platform services' absolute
 * "/makeid_platform_api/..." paths arrive without a host segment, and OSS object requests arrive as
 * "/<bucket>/<key>" (path style, as the OSS SDK sends them to an IP endpoint).
 *
 *   java -cp <test class path> com.ixvodor.standin.backend.BackendStandIn [port] [state folder]
 *
 * Login codes are printed to this process's output, the way an e-mail or SMS gateway would deliver them.
 */
package com.ixvodor.standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendStandIn {
    public static final String PROPERTY = "app.backend.url";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendStandIn shared;

    private final HttpServer server;
    final BackendState state;
    final Catalogue catalogue;
    private final EoApi eoApi;
    private final PlatformApi platformApi;
    private final ObjectStore objectStore;
    private final WebContent web;

    /**
     * port 0 picks a free port; stateDir null keeps the state in memory only.
     */
    public BackendStandIn(int port, Path stateDir) throws IOException {
        state = new BackendState(stateDir);
        catalogue = new Catalogue();
        objectStore = new ObjectStore(state);
        eoApi = new EoApi(state, catalogue, objectStore);
        platformApi = new PlatformApi(state, catalogue, objectStore);
        web = new WebContent(state, catalogue);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        log("listening on " + url() + (stateDir == null ? " (state in memory)" : " (state in " + stateDir + ")"));
    }

    /**
     * One stand-in per JVM on a free port, with app.backend.url pointing at it. Start it before the app's
     * HTTP repositories are first used: they read the setting when they build their clients.
     */
    public static synchronized BackendStandIn shared() {
        if (shared == null) {
            try {
                shared = new BackendStandIn(0, null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PROPERTY, shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The last login code sent to an e-mail address or phone number, or null.
     */
    public String lastCode(String account) {
        return state.lastCode(account);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path dir = args.length > 1 ? Paths.get(args[1]) : null;
        BackendStandIn standIn = new BackendStandIn(port, dir);
        System.out.println("-D" + PROPERTY + "=" + standIn.url());
    }

    static void log(String message) {
        System.out.println("[backend stand-in] " + message);
    }

    private void handle(HttpExchange exchange) {
        Call call = null;
        try {
            call = new Call(exchange);
            synchronized (state) {
                dispatch(call);
                if (!"GET".equals(call.method) && !"HEAD".equals(call.method)) {
                    state.save();
                }
            }
        } catch (Throwable e) {
            log("failed " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            if (call != null && !call.answered) {
                try {
                    call.text(500, "text/plain", String.valueOf(e));
                } catch (IOException ignored) {
                    // the client went away
                }
            }
        } finally {
            exchange.close();
        }
    }

    private void dispatch(Call call) throws IOException {
        String first = call.segment(0);
        if (first.endsWith(".example")) {
            List<String> rest = call.segments.subList(1, call.segments.size());
            if (EoApi.HOSTS.contains(first)) {
                eoApi.handle(call, rest.subList(Math.min(1, rest.size()), rest.size()));
            } else if (PlatformApi.HOSTS.contains(first)) {
                platformApi.handle(call, first, rest);
            } else {
                web.handle(call, first, rest, objectStore);
            }
        } else if (first.equals(PlatformApi.PREFIX)) {
            platformApi.handle(call, null, call.segments);
        } else if (first.equals(ObjectStore.BUCKET)) {
            objectStore.handle(call, call.segments.subList(1, call.segments.size()));
        } else {
            call.text(404, "text/plain", "not found: " + call.path);
        }
    }

    /**
     * A refusal the API reports inside its envelope (HTTP 200 with this code and message).
     */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One request: its path segments (decoded), query, headers and body, and the answer to it.
     */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        boolean answered;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    segments.add(s);
                }
            }
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        String segment(int i) {
            return i < segments.size() ? segments.get(i) : "";
        }

        /**
         * This server's own address as the client reached it, for the URLs it hands out.
         */
        String base() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        int qInt(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * The body as a JSON object. A JSON string holding AES text (the feedback and print-log bodies) is
         * decrypted first; a form body becomes an object of its fields.
         */
        JsonObject json() {
            String text = bodyText().trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    try {
                        form.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    } catch (IOException e) {
                        throw new ApiError(400, "bad form body");
                    }
                }
                return form;
            }
            JsonElement element;
            try {
                element = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                element = null;
            }
            if (element == null || element.isJsonPrimitive()) {
                String cipher = element == null ? text : element.getAsString();
                try {
                    element = JsonParser.parseString(Aes.decrypt(cipher));
                } catch (RuntimeException e) {
                    throw new ApiError(400, "body is neither JSON nor AES text");
                }
            }
            if (!element.isJsonObject()) {
                throw new ApiError(400, "body is not a JSON object");
            }
            return element.getAsJsonObject();
        }

        /**
         * True when the body came AES-encrypted (plain JSON bodies start with '{').
         */
        boolean bodyEncrypted() {
            String text = bodyText().trim();
            return !text.isEmpty() && !text.startsWith("{");
        }

        void json(JsonElement answer) throws IOException {
            bytes(200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }

        void text(int status, String type, String text) throws IOException {
            bytes(status, type + (type.startsWith("text/") ? ";charset=UTF-8" : ""), text.getBytes(StandardCharsets.UTF_8));
        }

        void bytes(int status, String type, byte[] data) throws IOException {
            answered = true;
            if (type != null) {
                exchange.getResponseHeaders().set("Content-Type", type);
            }
            boolean head = "HEAD".equals(method);
            if (head) {
                // the length the GET would send (the HttpServer leaves it out of a HEAD answer)
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            }
            exchange.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
            if (!head && data.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            }
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }
}
