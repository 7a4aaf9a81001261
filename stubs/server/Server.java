package server;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers the app talks to, which cannot be had here: its own backend (accounts,
 * VIP products and orders, feedback tickets, config and discounts, ad config) and the weather API.
 * A plain JDK HTTP server on a loopback port. The app's base URLs point at it through the system
 * property {@code app.server} (see the README). Each area registers its routes in {@link #start}.
 */
public final class Server {

    /** Answers one request: a {@link Reply}, or any other object, which is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();

    private Server(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with every area's routes. */
    public static Server start(int port) throws IOException {
        Server server = new Server(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        WeatherRoutes.register(server);
        AccountRoutes.register(server);
        VipRoutes.register(server);
        ConfigRoutes.register(server);
        FeedbackRoutes.register(server);
        AdConfigRoutes.register(server);
        server.http.createContext("/", server::dispatch);
        server.http.start();
        log("listening on " + server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds a route; {@code path} may hold {@code {name}} segments, read with {@link Request#pathParam}. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Object[]{method, path.replaceAll("/+", "/").split("/"), handler});
    }

    /** The backend's envelope: {"data":{"code":0,"msg":"ok","data":...}}. */
    public static Map<String, Object> ok(Object data) {
        return envelope(0, "ok", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        inner.put("msg", msg);
        inner.put("data", data);
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("data", inner);
        return outer;
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Object result = null;
            boolean found = false;
            for (Object[] route : routes) {
                if (route[0].equals(request.method) && request.matches((String[]) route[1])) {
                    result = ((Handler) route[2]).handle(request);
                    found = true;
                    break;
                }
            }
            log(request.method + " " + request.path + (found ? "" : " -> 404"));
            reply = !found ? new Reply(404, "text/plain", "not found")
                    : result instanceof Reply ? (Reply) result
                    : new Reply(200, "application/json", GSON.toJson(result));
        } catch (Exception e) {
            log("error: " + e);
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One answer with its status and content type. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: method, path, query, form or JSON body fields and headers. */
    public static final class Request {
        public final String method;
        public final String path;
        private final HttpExchange exchange;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> pathParams = new HashMap<>();
        private JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String body = read(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || body.trim().startsWith("{")) {
                JsonElement element = JsonParser.parseString(body.isEmpty() ? "{}" : body);
                json = element.isJsonObject() ? element.getAsJsonObject() : null;
            } else {
                parseForm(body);
            }
        }

        /** A query, form or top-level JSON field; null when absent. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement value = json == null ? null : json.get(name);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        boolean matches(String[] pattern) {
            String[] parts = path.split("/");
            if (parts.length != pattern.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    pathParams.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else if (!pattern[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }

        private void parseForm(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
