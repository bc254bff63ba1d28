// Stand-in for the shop's HTTP API server (the real one is not available), written for this project's tests and
// local runs. It serves the paths the app's Retrofit interfaces name, under /api/, from the state kept by StubState.
package com.shop.bandhanmarts.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * HTTP routing for the stand-in API server.
 *
 * <p>Test API (everything else is internal):
 * <ul>
 *   <li>{@code StubServer.start(int port)}: binds 127.0.0.1 ({@code 0} = any free port), loads stub-data.json, returns the server.</li>
 *   <li>{@code port()}, {@code baseUrl()} ({@code http://127.0.0.1:<port>/api/}), {@code stop()}, {@code state()}.</li>
 *   <li>{@code main(args)}: port from args[0] (default 8080), prints the base URL, runs until killed.</li>
 * </ul>
 * StubState (all methods synchronized) offers what no app path can do:
 * <ul>
 *   <li>{@code String lastOtp(String mobile)}: last code "sent by SMS" to that mobile (sms_otp, bank/otp, fund password otp).</li>
 *   <li>{@code void credit(String mobile, double balance, double integral)}: adds to balance and points (no ledger record).</li>
 *   <li>{@code void addSalary(String mobile, double amount)}: salary log + salary balance + ledger record (type 5).</li>
 *   <li>{@code boolean markDepositPaid(String orderNumber)}: the payment gateway stand-in never pays by itself.</li>
 *   <li>{@code boolean setWithdrawalStatus(String orderNumber, int status)}: payout codes 0 waiting, 1 processing, 2 failed (refunds), 3 success.</li>
 *   <li>{@code void setPrice(int productId, double price)}: moves a product's current price (adds a price history entry).</li>
 *   <li>{@code void expireToken(String token)}, {@code void expireTokens(String mobile)}.</li>
 *   <li>{@code StubState.User user(String mobile)}: live user (balance, integral, salary, code, fundPassword, passWord, ...) or null.</li>
 *   <li>{@code String lastPushToken(String mobile)}, {@code StubState.Product product(int id)}, {@code List<StubState.Position> positions(String mobile)}.</li>
 * </ul>
 * Salary paths (the app has no interface for them, see data/api/SalaryApiService.kt): GET salary/log?page=,
 * GET salary/withdrawals?page= (10 per page, with total).
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubState state;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    private StubServer(HttpServer http, ExecutorService pool, StubState state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
        registerRoutes();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state from stub-data.json. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-api");
                t.setDaemon(true);
                return t;
            });
            StubState state = StubState.load();
            StubServer server = new StubServer(http, pool, state);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            state.setPort(http.getAddress().getPort());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public StubState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer server = start(port);
        System.out.println("BandhanMart stub API listening at " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        StubState s = state;
        // accounts
        route("POST sms_otp", s::sendSmsOtp);
        route("GET check_mob", s::checkMobile);
        route("GET check_email", s::checkEmail);
        route("POST user/register", s::register);
        route("POST user/login", s::login);
        route("POST otp", s::verifyOtp);
        route("POST reset_pass", s::resetPassword);
        route("GET user/info", s::userInfo);
        route("GET user/profile", s::userProfile);
        route("GET user/service", s::customerService);
        route("POST user/reset_login_pass", s::changeLoginPassword);
        route("GET user/check_fund_password", s::checkFundPassword);
        route("POST user/send_fund_password_otp", s::sendFundPasswordOtp);
        route("POST user/change_fund_password", s::changeFundPassword);
        route("POST push/register", s::pushRegister);
        route("POST user/update_fcm_token", s::updateFcmToken);
        // shop
        route("GET categories", s::categories);
        route("GET product/list", s::productList);
        route("GET product/info", s::productInfo);
        route("GET products/popular", s::popularProducts);
        route("POST product/buy", s::buy);
        route("GET product/positions", s::productPositions);
        route("POST product/sell", s::sell);
        route("GET product/transaction_list", s::transactionList);
        route("GET product/position_value", s::positionValue);
        route("GET focus/list", s::banners);
        route("GET channel/list", s::channelList);
        route("GET notice/list", s::noticeList);
        route("GET notice/info", s::noticeInfo);
        route("GET activities", s::activities);
        // money
        route("GET pay/limit", s::payLimit);
        route("GET pay/channel", s::payChannels);
        route("POST pay/create", s::createDeposit);
        route("GET pay/list", s::rechargeRecords);
        route("GET pay/deposit/records", s::depositRecords);
        route("GET payout/list", s::withdrawalRecords);
        route("GET bank/list", s::bankList);
        route("POST bank/create", s::bankCreate);
        route("POST bank/otp", s::bankOtp);
        route("POST bank/update", s::bankUpdate);
        route("GET sys/config", s::sysConfig);
        route("POST payout/create", s::createWithdrawal);
        route("GET user/settlement", s::settlements);
        route("GET user/direct", s::teamOverview);
        route("GET user/direct_people", s::teamMembers);
        route("GET salary/log", s::salaryLogs);
        route("GET salary/withdrawals", s::salaryWithdrawals);
    }

    private void route(String key, Function<Req, Object> handler) {
        routes.put(key, handler);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/pay/") && (method.equals("GET") || method.equals("HEAD"))) {
                servePaymentPage(ex, method, path.substring("/pay/".length()));
                return;
            }
            if (!path.startsWith("/api/") && !path.equals("/api")) {
                sendJson(ex, method, 404, envelope(0, "Not found: " + path));
                return;
            }
            String trimmed = path.equals("/api") ? "" : path.substring("/api/".length());
            while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
            final String rel = trimmed;
            if (rel.isEmpty()) {
                // The app's network diagnostic sends HEAD and POST to the base URL.
                sendJson(ex, method, 200, envelope(1, "BandhanMart stub API"));
                return;
            }
            if (method.equals("HEAD")) {
                sendJson(ex, method, 404, envelope(0, "Not found"));
                return;
            }
            Function<Req, Object> handler = routes.get(method + " " + rel);
            if (handler == null && method.equals("GET") && rel.startsWith("products/")) {
                String id = rel.substring("products/".length());
                if (!id.isEmpty() && id.chars().allMatch(Character::isDigit)) {
                    handler = r -> {
                        r.params.put("id", id);
                        return state.productInfo(r);
                    };
                }
            }
            if (handler == null && method.equals("POST") && rel.matches("products/\\d+/rate")) {
                String id = rel.split("/")[1];
                handler = r -> {
                    r.params.put("id", id);
                    return state.rateProduct(r);
                };
            }
            if (handler == null) {
                boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + rel));
                sendJson(ex, method, otherMethod ? 405 : 404,
                        envelope(0, (otherMethod ? "Method not allowed: " : "Not found: ") + method + " /api/" + rel));
                return;
            }
            Object body;
            try {
                Req req = Req.parse(ex);
                synchronized (state) {
                    body = handler.apply(req);
                }
            } catch (StubState.Fail f) {
                body = envelope(f.status, f.getMessage());
            }
            sendJson(ex, method, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, ex.getRequestMethod(), 500, envelope(0, "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void servePaymentPage(HttpExchange ex, String method, String order) throws IOException {
        String html;
        int code = 200;
        synchronized (state) {
            StubState.Deposit d = state.deposit(order);
            if (d == null) {
                code = 404;
                html = page("Unknown order", "<p>No payment order " + esc(order) + ".</p>");
            } else {
                String st = d.status == 1 ? "paid" : "unpaid";
                html = page("Order " + esc(d.orderNum),
                        "<p>Payment gateway stand-in (local test server).</p>"
                                + "<p>Amount: &#8377;" + d.amount + "</p>"
                                + "<p>Channel: " + esc(d.channelTitle) + "</p>"
                                + "<p id=\"status\">Status: " + st + "</p>"
                                + (d.status == 1 ? "" : "<p>This order is unpaid. Nothing is paid automatically here.</p>"));
            }
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (method.equals("HEAD")) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, Object> envelope(int status, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("info", info);
        m.put("data", null);
        return m;
    }

    private static void sendJson(HttpExchange ex, String method, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equalsIgnoreCase(method)) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ------------------------------------------------------------------ request

    /** One API request: token plus the merged query, form and JSON-body parameters. */
    static final class Req {
        final String token;
        final Map<String, String> params = new HashMap<>();
        final JsonObject json;

        private Req(String token, JsonObject json) {
            this.token = token;
            this.json = json;
        }

        static Req parse(HttpExchange ex) throws IOException {
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isBlank()) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) token = auth.substring(7).trim();
            }
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject json = null;
            Map<String, String> fields = new HashMap<>();
            // Decided by the body itself: some app interceptors label form bodies as JSON.
            if (body.startsWith("{")) {
                try {
                    JsonElement el = JsonParser.parseString(body);
                    if (el.isJsonObject()) json = el.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new StubState.Fail(0, "Malformed JSON body");
                }
            } else if (!body.isEmpty()) {
                decodeForm(body, fields);
            }
            Req req = new Req(token == null || token.isBlank() ? null : token.trim(), json);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) decodeForm(query, req.params);
            req.params.putAll(fields);
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v != null && v.isJsonPrimitive()) req.params.put(e.getKey(), v.getAsString());
                }
            }
            return req;
        }

        private static void decodeForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        /** Trimmed value or null when absent. */
        String str(String k) {
            String v = params.get(k);
            return v == null ? null : v.trim();
        }

        /** Trimmed value; status 0 "<k> is required" when absent or blank. */
        String need(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) throw new StubState.Fail(0, k + " is required");
            return v;
        }

        int integer(String k, int def) {
            String v = str(k);
            if (v == null || v.isEmpty()) return def;
            try {
                double d = Double.parseDouble(v);
                if (d != Math.rint(d)) throw new NumberFormatException();
                return (int) d;
            } catch (NumberFormatException e) {
                throw new StubState.Fail(0, k + " must be a whole number");
            }
        }

        int needInt(String k) {
            need(k);
            return integer(k, 0);
        }

        Double number(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) return null;
            try {
                double d = Double.parseDouble(v);
                if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
                return d;
            } catch (NumberFormatException e) {
                throw new StubState.Fail(0, k + " must be a number");
            }
        }
    }
}
