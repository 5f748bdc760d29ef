/*
 * Stand-in for the super server and the WT server (login, role report, orders), which can't be
 * had here: one small HTTP server on loopback that computes every reply from its request. It
 * issues a super_user_id for each channel uid and a fresh token at each login, checks a token it
 * issued, and numbers orders. Replies are {"state":1,"data":{...}} or {"state":0,"msg":...}.
 */
package standin;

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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    private final Map<String, String> superUserIds = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger numbers = new AtomicInteger();
    private HttpServer server;

    /** Serves on loopback at the port given. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer stand = new StandInServer();
        stand.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stand.server.createContext("/", stand::handle);
        stand.server.start();
        return stand;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), params(exchange));
            if (reply == null) {
                code = 404;
                reply = refuse("no such path");
            }
        } catch (JSONException e) {
            code = 500;
            reply = new JSONObject();
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/super/login": {
                if (empty(p.get("uid")) || empty(p.get("token"))) {
                    return refuse("channel uid and token are needed");
                }
                String id = superUserIds.computeIfAbsent(p.get("uid"), uid -> "S" + numbers.incrementAndGet());
                String token = UUID.randomUUID().toString();
                tokens.put(id, token);
                return ok(new JSONObject().put("super_user_id", id).put("token", token).put("username", p.get("username")));
            }
            case "/super/role":
                if (!issued(p.get("super_user_id"), p.get("token"))) {
                    return refuse("unknown user");
                }
                if (empty(p.get("role_id"))) {
                    return refuse("role_id is needed");
                }
                return ok(new JSONObject().put("role_id", p.get("role_id")).put("role_type", p.get("role_type")));
            case "/super/order":
                if (!issued(p.get("super_user_id"), p.get("token"))) {
                    return refuse("unknown user");
                }
                return ok(new JSONObject().put("order_id", "SO" + numbers.incrementAndGet()));
            case "/wt/login": {
                String[] parts = String.valueOf(p.get("extension")).split("\\*\\+\\*");
                if (parts.length == 3 && issued(parts[1], parts[2])) {
                    return ok(new JSONObject().put("sdkUserID", "WT" + parts[1]));
                }
                return refuse("login check refused").put("data", new JSONObject().put("sdkUserID", ""));
            }
            case "/wt/pay":
                if (!String.valueOf(p.get("money")).matches("[1-9][0-9]*")) {
                    return refuse("money is needed");
                }
                return ok(new JSONObject().put("orderID", "WT" + numbers.incrementAndGet()));
            default:
                return null;
        }
    }

    private boolean issued(String superUserId, String token) {
        return superUserId != null && token != null && token.equals(tokens.get(superUserId));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("state", 1).put("data", data);
    }

    private static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("state", 0).put("msg", msg);
    }

    /** The query's and the form body's params. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString(StandardCharsets.UTF_8)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
