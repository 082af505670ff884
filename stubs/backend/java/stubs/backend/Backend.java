/*
 * Backend stand-in: a small HTTP server (JDK HttpServer and Gson) that answers the app's Retrofit
 * calls from in-memory state seeded from data/seed.json, with an embedded MQTT broker (Moquette)
 * for the queue events. It is test code: it never ships in the app. Run it on its own with
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.backend.Backend
 * Calls not made from this machine's app have no place here: everything listens on loopback.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    public static final int HTTP_PORT = 18089;
    public static final int MQTT_PORT = 11883;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handled call: returns the reply body (any object Gson can write, a Raw, or null). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is not JSON, such as a file. */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Ends a call with an HTTP status and, when given, an error code in the body. */
    public static class Fail extends RuntimeException {
        final int status;
        final String code;

        public Fail(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }

    /** A page (counted from 0) of items in the server's paged form: the items under _embedded (left out when none), and the page. */
    static JsonObject page(List<JsonObject> items, int page, int size, String name) {
        JsonObject reply = new JsonObject();
        int from = Math.min(page * size, items.size());
        int to = Math.min(from + size, items.size());
        if (to > from) {
            JsonArray content = new JsonArray();
            items.subList(from, to).forEach(content::add);
            JsonObject embedded = new JsonObject();
            embedded.add(name, content);
            reply.add("_embedded", embedded);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("size", size);
        pageInfo.addProperty("totalElements", items.size());
        pageInfo.addProperty("totalPages", size == 0 ? 0 : (items.size() + size - 1) / size);
        pageInfo.addProperty("number", page);
        reply.add("page", pageInfo);
        return reply;
    }

    /**
     * A clinic's mapping of a feature: the id it was asked by and the mapping's switch; 400 with
     * the code when there is no mapping or it has no such switch.
     */
    static JsonObject mapping(String idName, String id, JsonObject mapping, String flag, String code) {
        if (mapping == null || !mapping.has(flag)) {
            throw new Fail(400, code);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(idName, id);
        reply.add(flag, mapping.get(flag));
        return reply;
    }

    /** One incoming call. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
        /** The signed-in user of a call that needs a token. */
        public JsonObject user;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        public JsonElement jsonElement() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        public Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        public int queryInt(String name, int fallback) {
            String v = query.get(name);
            return v == null ? fallback : Integer.parseInt(v);
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.open = open;
            this.handler = handler;
        }

        boolean match(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    public final Store store;
    public final Broker broker;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final java.util.concurrent.ExecutorService executor = Executors.newFixedThreadPool(4);
    /** The last SMS text sent to each number, as the console prints it. */
    public final Map<String, String> sms = new LinkedHashMap<>();

    public Backend(int httpPort, int mqttPort) throws IOException {
        store = new Store();
        broker = mqttPort > 0 ? new Broker(mqttPort) : null;
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        FindRoutes.register(this);
        RecordsRoutes.register(this);
        ConsultRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public static Backend start() throws IOException {
        return new Backend(HTTP_PORT, MQTT_PORT);
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
        if (broker != null) {
            broker.stop();
        }
    }

    /** A call that needs the caller's token. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A call made before sign-in, or one that needs no token. */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Prints an SMS on the console and keeps it for whoever reads this stand-in's state. */
    public void sendSms(String mobile, String text) {
        sms.put(mobile, text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    private void serve(HttpExchange exchange) throws IOException {
        // A path that starts with "//" reads as an authority: put it back in front of the path.
        java.net.URI uri = exchange.getRequestURI();
        String rawPath = ((uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + uri.getRawPath()).replaceAll("/{2,}", "/");
        Call call = new Call(exchange.getRequestMethod(), URLDecoder.decode(rawPath, StandardCharsets.UTF_8));
        if (exchange.getRequestURI().getRawQuery() != null) {
            call.query.putAll(parseQuery(exchange.getRequestURI().getRawQuery()));
        }
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        call.body = readAll(exchange.getRequestBody());
        int status = 200;
        Object reply;
        try {
            reply = dispatch(call);
        } catch (Fail fail) {
            status = fail.status;
            JsonObject error = new JsonObject();
            if (fail.code != null) {
                error.addProperty("error_code", fail.code);
                error.addProperty("error_message", fail.code);
            }
            reply = error;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = new JsonObject();
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (reply instanceof Raw) {
            bytes = ((Raw) reply).bytes;
            type = ((Raw) reply).contentType;
        } else {
            bytes = (reply == null ? "{}" : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Call call) throws Exception {
        String[] path = split(call.path);
        for (Route route : routes) {
            if (route.match(call.method, path, call.params)) {
                synchronized (store) {
                    if (!route.open) {
                        call.user = store.userForToken(bearer(call));
                        if (call.user == null) {
                            throw new Fail(412, null);
                        }
                    }
                    return route.handler.handle(call);
                }
            }
        }
        throw new Fail(404, null);
    }

    private static String bearer(Call call) {
        String auth = call.headers.get("authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static String[] split(String path) {
        return java.util.Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + HTTP_PORT + "/ and MQTT on tcp://127.0.0.1:" + MQTT_PORT);
    }
}
