/*
 * Stand-in for the maker's PHP API server (subdealerapi/v1/*.php), which can't be had here.
 * It serves the same paths on a port of this machine, keeps its data in memory, loaded from
 * stub-data.json beside it, and computes every answer from that data, so a write shows in later
 * answers. It also serves small placeholder images for the image URLs its answers hold.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {

    /** One API call: its form or multipart fields, and the dealer its token names (null on open paths). */
    public static class Call {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject dealer;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public interface Api {
        JsonObject answer(Call call);
    }

    public static final String PREFIX = "/subdealerapi/v1/";
    private final HttpServer http;
    private final Map<String, Api> openApis = new HashMap<>();
    private final Map<String, Api> dealerApis = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Random random = new Random();
    public JsonObject data;

    public StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        SignInApi.register(this);
        DashboardApi.register(this);
        HomeApi.register(this);
        LiftingApi.register(this);
        ConsumerApi.register(this);
        DispatchGiftApi.register(this);
        OrderApi.register(this);
        FeedbackApi.register(this);
    }

    public void start() {
        http.start();
    }

    /** The server root, as the app's "subdealer.server" setting takes it. */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Drops every write and token and loads the data file anew. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        otps.clear();
    }

    /** A token for the dealer, as a finished sign-in leaves one. */
    public synchronized String signIn(String dealerId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, dealerId);
        return token;
    }

    /** A path that needs no token. */
    void open(String path, Api api) {
        openApis.put(path, api);
    }

    /** A path answered only for the dealer whose token the call carries. */
    void forDealer(String path, Api api) {
        dealerApis.put(path, api);
    }

    public String imageUrl(String name) {
        return root() + "images/" + name;
    }

    public JsonObject dealerById(String id) {
        return find(data.getAsJsonArray("dealers"), "id", id);
    }

    /** One screen group's part of the data: its top-level key in the data file. */
    public JsonObject section(String name) {
        return data.getAsJsonObject(name);
    }

    /** The rows that belong to the dealer. */
    public static JsonArray rowsOf(JsonArray rows, JsonObject dealer) {
        JsonArray mine = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("dealer_id").getAsString().equals(dealer.get("id").getAsString())) {
                mine.add(row);
            }
        }
        return mine;
    }

    /** The row whose key field has the value, or null. */
    public static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement row : rows) {
            max = Math.max(max, row.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    public static JsonObject status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", Placeholder.png(path));
                return;
            }
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            Api api;
            Call call = new Call();
            JsonObject answer;
            synchronized (this) {
                api = openApis.get(name);
                if (api == null && dealerApis.containsKey(name)) {
                    api = dealerApis.get(name);
                    String id = tokens.get(token(exchange.getRequestHeaders().getFirst("Authorization")));
                    call.dealer = id == null ? null : dealerById(id);
                    if (call.dealer == null) {
                        api = c -> status(0, "Invalid token, please sign in again");
                    }
                }
                if (api == null) {
                    send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                readBody(exchange, call);
                answer = api.answer(call);
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String token(String header) {
        return header == null ? "" : header.replaceFirst("^Token\\s*", "").trim();
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), call);
            return;
        }
        String form = new String(body, StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            call.params.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
