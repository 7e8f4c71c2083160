package stubserver;

/*
 * Stand-in for the maker's "health/..." server (VipDataApi.getHost(), whose host stays hidden).
 * A small working HTTP server on 127.0.0.1 for the endpoints the app calls. It keeps what is
 * posted and answers from those records, in the app's reply envelope {code, message, data}
 * (code 0 = done, 40004 = nothing found):
 *   POST   health/<table>/               keep the posted JSON object, answer it with its id
 *   GET    health/<table>/               all records of the table
 *   GET    health/<table>/<field>/<v>    the records whose field equals v (40004 if none)
 *   DELETE health/<table>/<field>/<v>    remove those records (40004 if none)
 *   POST   health/v3/<pay order>/        make an order from the posted one (new out_trade_no,
 *                                        unpaid) and keep it also as a before-pay statement
 *   POST   health/v3/aliTradeQuery2/     state of a kept order: unpaid orders WAIT_BUYER_PAY
 *   POST   health/user/insertvip         keep the account; the answer never grants test VIP
 *   GET    health/userBigData/getServerTime/   the server time in milliseconds
 *   POST   health/userOpenData/searchOneOpen/  the kept switch record of the posted appCoding
 * The app reaches it through the setting that names the host (see VipDataApi.getHost()).
 */

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HealthStubServer {

    private final HttpServer server;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int nextId = 1;

    private HealthStubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static HealthStubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        HealthStubServer stub = new HealthStubServer(http);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** The host to give the app: http://127.0.0.1:port/ */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of what the table holds now. */
    public synchronized List<JsonObject> records(String table) {
        return new ArrayList<>(table(table));
    }

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            reply = answer(exchange.getRequestMethod(), path, body);
        } catch (RuntimeException e) {
            reply = envelope(500, e.toString(), null);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String method, String path, String body) {
        List<String> parts = new ArrayList<>();
        for (String p : path.split("/")) {
            if (!p.isEmpty()) {
                parts.add(p);
            }
        }
        if (parts.size() < 2 || !parts.get(0).equals("health")) {
            return envelope(40004, "no such path", null);
        }
        int rest = parts.get(1).equals("v3") && parts.size() > 2 ? 3 : 2;
        String table = String.join("/", parts.subList(1, rest));
        List<String> args = parts.subList(rest, parts.size());
        JsonObject posted = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();

        if (method.equals("POST") && table.startsWith("v3/") && !table.equals("v3/aliTradeQuery2")) {
            return envelope(0, "ok", makeOrder(table, posted));
        }
        if (method.equals("POST") && table.equals("v3/aliTradeQuery2")) {
            return queryTrade(posted);
        }
        if (method.equals("POST") && table.equals("user") && args.equals(List.of("insertvip"))) {
            JsonObject account = keep("user", posted);
            JsonObject shown = account.deepCopy();
            shown.remove("password");
            shown.addProperty("testVip", "0");
            return envelope(0, "ok", shown);
        }
        if (method.equals("GET") && table.equals("userBigData") && args.equals(List.of("getServerTime"))) {
            return envelope(0, "ok", new Gson().toJsonTree(String.valueOf(System.currentTimeMillis())));
        }
        if (method.equals("POST") && table.equals("userOpenData") && args.equals(List.of("searchOneOpen"))) {
            JsonArray found = matching("userOpenData", "appCoding", string(posted, "appCoding"));
            return found.size() == 0 ? envelope(40004, "not found", null) : envelope(0, "ok", found.get(0));
        }
        if (method.equals("POST") && table.equals("userOpenData") && args.equals(List.of("searchAllOpen"))) {
            return envelope(0, "ok", all("userOpenData"));
        }
        if (method.equals("POST") && args.isEmpty()) {
            return envelope(0, "ok", keep(table, posted));
        }
        if (method.equals("GET") && args.isEmpty()) {
            return envelope(0, "ok", all(table));
        }
        if ((method.equals("GET") || method.equals("DELETE")) && args.size() == 2) {
            JsonArray found = matching(table, args.get(0), args.get(1));
            if (method.equals("DELETE")) {
                table(table).removeIf(r -> args.get(1).equals(string(r, args.get(0))));
            }
            return found.size() == 0 ? envelope(40004, "not found", found) : envelope(0, "ok", found);
        }
        return envelope(40004, "no such path", null);
    }

    /** A new unpaid order from the posted one; kept in its table and as a before-pay statement. */
    private JsonObject makeOrder(String table, JsonObject posted) {
        JsonObject order = posted.deepCopy();
        String outTradeNo = "no" + System.currentTimeMillis() + nextId;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order.addProperty("out_trade_no", outTradeNo);
        order.addProperty("orderDate", now);
        order.addProperty("payed", "0");
        order.addProperty("vipPayStatus", "0");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.addProperty("timestamp", timestamp);
        if (table.startsWith("v3/ali")) {
            order.addProperty("orderInfo", "out_trade_no=" + outTradeNo
                    + "&total_amount=" + string(posted, "total") + "&subject=" + string(posted, "subject"));
        } else {
            order.addProperty("prepayid", "prepay_" + outTradeNo);
            order.addProperty("noncestr", Integer.toHexString(outTradeNo.hashCode()));
            order.addProperty("package", "Sign=WXPay");
        }
        JsonObject kept = keep(table, order);
        keep("userBeforePayStatement", kept.deepCopy());
        return kept;
    }

    private JsonObject queryTrade(JsonObject posted) {
        String outTradeNo = string(posted, "out_trade_no");
        for (String t : new String[]{"v3/aliAppPay2", "v3/aliAppPay3"}) {
            for (JsonObject order : table(t)) {
                if (outTradeNo != null && outTradeNo.equals(string(order, "out_trade_no"))) {
                    JsonObject trade = new JsonObject();
                    trade.addProperty("code", "10000");
                    trade.addProperty("out_trade_no", outTradeNo);
                    trade.addProperty("total_amount", string(order, "total"));
                    trade.addProperty("trade_status", "1".equals(string(order, "payed")) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
                    return envelope(0, "ok", trade);
                }
            }
        }
        return envelope(40004, "not found", null);
    }

    private JsonObject keep(String table, JsonObject record) {
        record.addProperty("id", nextId++);
        table(table).add(record);
        return record;
    }

    private JsonArray all(String table) {
        JsonArray array = new JsonArray();
        for (JsonObject r : table(table)) {
            array.add(r);
        }
        return array;
    }

    private JsonArray matching(String table, String field, String value) {
        JsonArray array = new JsonArray();
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            if (value != null && value.equals(string(r, field))) {
                array.add(r);
            }
        }
        return array;
    }

    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
