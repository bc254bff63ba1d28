// Stand-in for the shop's HTTP API server (the real one is not available), written for this project's tests and
// local runs. This class holds the whole in-memory state and the rules; StubServer only routes HTTP to it.
package com.shop.bandhanmarts.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * In-memory state of the stand-in server. Every public method is synchronized; the endpoint methods (package
 * private) are called by StubServer while it holds this object's lock. Amounts are rounded to 2 decimals.
 * Times of member records use the app's "HH:mm:ss dd-MM-yy" format; content from stub-data.json keeps its own.
 */
public final class StubState {

    /** A rule failure: becomes {status, info, data:null} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String info) {
            super(info, null, false, false);
            this.status = status;
        }
    }

    public static final class User {
        public int id;
        public String mob, name, email = "", passWord, fundPassword, code, createdAt, updatedAt;
        public int inviterId;
        public double balance, integral, salary;
        public long payIn, payOut;
        public int payed, verified = 1;
        public String pushToken, deviceType, deviceModel, appVersion;
    }

    public static final class Product {
        public int id, stock, tradeable, agentId, soldCount;
        public Integer ratingCount;
        public String title, image, description, code, category, agent, createdAt, updatedAt;
        public double price;
        public Double originalPrice, rating;
        public Boolean isHot, isNew;
        public final List<Map<String, Object>> priceHistories = new ArrayList<>();
    }

    /** A purchase: status 1 = holding, 2 = completed (sold). */
    public static final class Position {
        public int id, memberId, productId, quantity, status;
        public double buyPrice, sellPrice, profit, balanceUsed, integralUsed;
        public String createdAt, updatedAt;
    }

    /** Deposit / recharge order: status 0 unpaid, 1 paid. */
    public static final class Deposit {
        public int id, memberId, amount, status, channelId;
        public String orderNum, channelTitle, createdAt, updatedAt;
    }

    /** Withdrawal: tp 0 balance, 2 salary; status 0 waiting, 1 processing, 2 failed, 3 success. */
    public static final class Withdrawal {
        public int id, memberId, amount, status, bankId, tp;
        public double fee;
        public String orderNum, createdAt, updatedAt;
    }

    public static final class BankCard {
        public int id, memberId;
        public String account, holder, ifsc, bankName, createdAt, updatedAt;
    }

    /** Ledger entry; typeId 1 purchase, 2 sale, 3 deposit, 4 withdrawal, 5 salary/referral bonus. */
    public static final class Settlement {
        public int id, memberId, typeId;
        public double amount, balanceAfter;
        public String createdAt;
    }

    public static final class SalaryLog {
        public int id, memberId;
        public double amount;
        public String createdAt;
    }

    private static final class Otp {
        final String code;
        final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final DateTimeFormatter MEMBER_TIME = DateTimeFormatter.ofPattern("HH:mm:ss dd-MM-yy", Locale.ROOT);
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT);
    private static final DateTimeFormatter CONTENT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private static final String[] TYPE_NAMES = {"", "Product Purchase", "Product Sale", "Deposit", "Withdrawal", "Referral Bonus"};
    private static final int PRODUCT_PAGE = 20;
    private static final int RECORD_PAGE = 10;

    private final SecureRandom random = new SecureRandom();
    private final JsonObject config;
    private final List<String> recommendedAmounts = new ArrayList<>();
    private final List<JsonObject> channels = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> channelItems = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();

    private final List<User> users = new ArrayList<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final List<Position> positions = new ArrayList<>();
    private final List<Deposit> deposits = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<BankCard> cards = new ArrayList<>();
    private final List<Settlement> ledger = new ArrayList<>();
    private final List<SalaryLog> salaryLogs = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private int nextId = 1;
    private int orderSeq = 0;
    private int port;

    // ================================================================== loading

    static StubState load() {
        try (InputStream in = StubState.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) throw new IllegalStateException("stub-data.json missing from the class path");
            return new StubState(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read stub-data.json", e);
        }
    }

    private StubState(JsonObject data) {
        config = data.getAsJsonObject("config");
        data.getAsJsonArray("recommended_amounts").forEach(e -> recommendedAmounts.add(e.getAsString()));
        data.getAsJsonArray("payment_channels").forEach(e -> channels.add(e.getAsJsonObject()));
        data.getAsJsonArray("categories").forEach(e -> categories.add(e.getAsString()));
        data.getAsJsonArray("banners").forEach(e -> banners.add(e.getAsJsonObject()));
        data.getAsJsonArray("channel_items").forEach(e -> channelItems.add(e.getAsJsonObject()));
        data.getAsJsonArray("notices").forEach(e -> notices.add(e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsInt();
            p.title = s(o, "title");
            p.category = s(o, "category");
            p.image = s(o, "image");
            p.price = o.get("price").getAsDouble();
            p.stock = o.get("stock").getAsInt();
            p.code = s(o, "code");
            p.tradeable = o.has("tradeable") ? o.get("tradeable").getAsInt() : 1;
            p.description = s(o, "description");
            p.agent = s(o, "agent");
            p.agentId = o.has("agent_id") && !o.get("agent_id").isJsonNull() ? o.get("agent_id").getAsInt() : 0;
            p.originalPrice = d(o, "originalPrice");
            p.rating = d(o, "rating");
            p.ratingCount = o.has("ratingCount") && !o.get("ratingCount").isJsonNull() ? o.get("ratingCount").getAsInt() : null;
            p.soldCount = o.has("soldCount") && !o.get("soldCount").isJsonNull() ? o.get("soldCount").getAsInt() : 0;
            p.isHot = o.has("isHot") && !o.get("isHot").isJsonNull() ? o.get("isHot").getAsBoolean() : null;
            p.isNew = o.has("isNew") && !o.get("isNew").isJsonNull() ? o.get("isNew").getAsBoolean() : null;
            p.createdAt = s(o, "created_at");
            p.updatedAt = s(o, "updated_at");
            p.priceHistories.add(m("price", p.price, "created_at", p.createdAt));
            products.put(p.id, p);
        }
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = nextId++;
            u.mob = s(o, "mob");
            u.name = s(o, "name");
            u.email = o.has("email") ? s(o, "email") : "";
            u.passWord = s(o, "pass_word");
            u.code = s(o, "code");
            u.createdAt = o.has("created_at") ? s(o, "created_at") : now();
            u.updatedAt = u.createdAt;
            users.add(u);
        }
    }

    void setPort(int port) {
        this.port = port;
    }

    private static String s(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static Double d(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? null : v.getAsDouble();
    }

    // ================================================================== test API

    /** Last code sent by SMS to this mobile (sign-up/reset OTP, bank OTP, fund password OTP), or null. */
    public synchronized String lastOtp(String mobile) {
        return lastSms.get(mobile);
    }

    /** Adds to a member's balance and points, as a back-office credit; no ledger record. */
    public synchronized void credit(String mobile, double balance, double integral) {
        User u = mustUser(mobile);
        u.balance = r2(u.balance + balance);
        u.integral = r2(u.integral + integral);
    }

    /** Pays salary: a salary log, the salary balance and a ledger record (type 5). */
    public synchronized void addSalary(String mobile, double amount) {
        User u = mustUser(mobile);
        SalaryLog log = new SalaryLog();
        log.id = nextId++;
        log.memberId = u.id;
        log.amount = r2(amount);
        log.createdAt = now();
        salaryLogs.add(log);
        u.salary = r2(u.salary + amount);
        addLedger(u, 5, amount, u.salary);
    }

    /** The payment gateway stand-in never pays by itself: this marks an unpaid deposit paid and credits it. */
    public synchronized boolean markDepositPaid(String orderNumber) {
        Deposit d = deposit(orderNumber);
        if (d == null || d.status == 1) return false;
        User u = userById(d.memberId);
        d.status = 1;
        d.updatedAt = now();
        u.balance = r2(u.balance + d.amount);
        u.payIn += d.amount;
        u.payed = 1;
        addLedger(u, 3, d.amount, u.balance);
        return true;
    }

    /** Moves a withdrawal to status 0..3 (payout codes); 2 (failed) refunds amount plus fee once. */
    public synchronized boolean setWithdrawalStatus(String orderNumber, int status) {
        if (status < 0 || status > 3) throw new IllegalArgumentException("status must be 0..3");
        Withdrawal w = withdrawals.stream().filter(x -> x.orderNum.equals(orderNumber)).findFirst().orElse(null);
        if (w == null) return false;
        if (w.status == 2 || w.status == 3) return w.status == status; // final states
        w.status = status;
        w.updatedAt = now();
        if (status == 2) {
            User u = userById(w.memberId);
            double back = r2(w.amount + w.fee);
            if (w.tp == 2) {
                u.salary = r2(u.salary + back);
                addLedger(u, 4, back, u.salary);
            } else {
                u.balance = r2(u.balance + back);
                addLedger(u, 4, back, u.balance);
            }
            u.payOut -= w.amount;
        }
        return true;
    }

    /** Sets a product's current price (buy and sell use it) and appends a price history entry. */
    public synchronized void setPrice(int productId, double price) {
        Product p = products.get(productId);
        if (p == null) throw new IllegalArgumentException("No product " + productId);
        p.price = r2(price);
        p.updatedAt = CONTENT_TIME.format(LocalDateTime.now());
        p.priceHistories.add(m("price", p.price, "created_at", p.updatedAt));
    }

    public synchronized void expireToken(String token) {
        tokens.remove(token);
    }

    public synchronized void expireTokens(String mobile) {
        User u = user(mobile);
        if (u != null) tokens.values().removeIf(id -> id == u.id);
    }

    /** The live user record (read it; do not change it from another thread), or null. */
    public synchronized User user(String mobile) {
        return users.stream().filter(u -> u.mob.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized String lastPushToken(String mobile) {
        User u = user(mobile);
        return u == null ? null : u.pushToken;
    }

    public synchronized Product product(int id) {
        return products.get(id);
    }

    /** The member's holding positions (status 1), oldest first. */
    public synchronized List<Position> positions(String mobile) {
        User u = mustUser(mobile);
        return positions.stream().filter(p -> p.memberId == u.id && p.status == 1).collect(Collectors.toList());
    }

    synchronized Deposit deposit(String orderNumber) {
        return deposits.stream().filter(x -> x.orderNum.equals(orderNumber)).findFirst().orElse(null);
    }

    private User mustUser(String mobile) {
        User u = user(mobile);
        if (u == null) throw new IllegalArgumentException("No member with mobile " + mobile);
        return u;
    }

    // ================================================================== helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(String info, Object data) {
        return m("status", 1, "info", info, "data", data);
    }

    private static Map<String, Object> okList(String info, List<?> data, int total) {
        return m("status", 1, "info", info, "data", data, "total", total);
    }

    private static Fail fail(String info) {
        return new Fail(0, info);
    }

    static double r2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return MEMBER_TIME.format(LocalDateTime.now());
    }

    private String orderNumber(String prefix) {
        orderSeq++;
        return prefix + ORDER_TIME.format(LocalDateTime.now()) + String.format(Locale.ROOT, "%04d", orderSeq);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String newInviteCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            String c = sb.toString();
            if (users.stream().noneMatch(u -> u.code.equalsIgnoreCase(c))) return c;
        }
    }

    private int configInt(String key, int def) {
        JsonElement e = config.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private double feePercent() {
        JsonElement e = config.get("payout_fee");
        try {
            return e == null ? 0 : Double.parseDouble(e.getAsString());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    private User userById(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private User byMobile(String mob) {
        return users.stream().filter(u -> u.mob.equals(mob)).findFirst().orElse(null);
    }

    /** The member behind the request's token; status 2 when it is missing or no longer valid. */
    private User auth(StubServer.Req r) {
        if (r.token == null) throw new Fail(2, "Token missing, please log in");
        Integer id = tokens.get(r.token);
        User u = id == null ? null : userById(id);
        if (u == null) throw new Fail(2, "Token expired, please log in again");
        return u;
    }

    private String issueToken(User u) {
        String t = newToken();
        tokens.put(t, u.id);
        return t;
    }

    private void addLedger(User u, int type, double amount, double balanceAfter) {
        Settlement s = new Settlement();
        s.id = nextId++;
        s.memberId = u.id;
        s.typeId = type;
        s.amount = r2(amount);
        s.balanceAfter = r2(balanceAfter);
        s.createdAt = now();
        ledger.add(s);
    }

    private String sendOtp(String key, String mobile) {
        String code = digits(6);
        otps.put(key, new Otp(code, System.currentTimeMillis() + configInt("otp_valid_seconds", 600) * 1000L));
        lastSms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** Checks a code against the last one sent for key; consume removes it after a match. */
    private void checkOtp(String key, String code, boolean consume) {
        Otp o = otps.get(key);
        if (code == null || code.isEmpty()) throw fail("Verification code is required");
        if (o == null) throw fail("Please request a verification code first");
        if (System.currentTimeMillis() > o.expiresAt) throw fail("Verification code expired, please request a new one");
        if (!o.code.equals(code)) throw fail("Invalid verification code");
        if (consume) otps.remove(key);
    }

    private static void checkMobileFormat(String mob) {
        if (mob == null || !mob.matches("\\d{10}")) throw fail("Please enter a valid 10-digit mobile number");
    }

    private static void checkLoginPassword(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 20) throw fail("Password must be 6 to 20 characters");
    }

    private static void checkFundPasswordFormat(String pw) {
        if (pw == null || !pw.matches("\\d{6}")) throw fail("Fund password must be 6 digits");
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int p = Math.max(page, 1);
        int from = Math.min((p - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static <T> List<T> newestFirst(List<T> list, Predicate<T> keep) {
        List<T> out = list.stream().filter(keep).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    // ================================================================== renderers (shapes of the app's models)

    private Map<String, Object> authJson(User u, String token) {
        return m("id", u.id, "mob", u.mob, "name", u.name, "token", token, "email", u.email, "code", u.code,
                "balance", u.balance, "status", 1, "salary", u.salary, "created_at", u.createdAt, "updated_at", u.updatedAt);
    }

    private int depth(User u) {
        int d = 0;
        Set<Integer> seen = new HashSet<>();
        User cur = u;
        while (cur != null && cur.inviterId != 0 && seen.add(cur.id)) {
            d++;
            cur = userById(cur.inviterId);
        }
        return d;
    }

    private Map<String, Object> userInfoJson(User u, String token) {
        User father = u.inviterId == 0 ? null : userById(u.inviterId);
        Map<String, Object> j = m("id", u.id, "created_at", u.createdAt, "updated_at", u.updatedAt, "mob", u.mob,
                "name", u.name, "pass_word", "", "last_ip", "127.0.0.1", "balance", u.balance, "agent", null,
                "agent_id", 0, "code", u.code, "token", token, "payed", u.payed, "root", "", "verified", u.verified,
                "invite_balance", 0.0, "integral", u.integral, "deep", depth(u), "fid", u.inviterId,
                "pay_in", u.payIn, "pay_out", u.payOut, "level", 0, "email", u.email == null ? "" : u.email, "old", 0,
                "plat", "android", "city", "", "status", 1, "salary", u.salary);
        j.put("father", father == null ? "" : father.code);
        j.put("zs", 0);
        j.put("zscz", 0);
        j.put("group", 0);
        j.put("group_pay", 0);
        j.put("total_payin", u.payIn);
        j.put("total_payout", u.payOut);
        return j;
    }

    private Map<String, Object> productJson(Product p) {
        return m("id", p.id, "created_at", p.createdAt, "updated_at", p.updatedAt, "title", p.title, "image", p.image,
                "price", p.price, "stock", p.stock, "description", p.description, "agent", p.agent, "agent_id", p.agentId,
                "code", p.code, "price_histories", new ArrayList<>(p.priceHistories), "tradeable", p.tradeable,
                "originalPrice", p.originalPrice, "rating", p.rating, "ratingCount", p.ratingCount,
                "soldCount", p.soldCount, "isHot", p.isHot, "isNew", p.isNew);
    }

    private Map<String, Object> purchaseJson(Position p) {
        return m("id", p.id, "member_id", p.memberId, "product_id", p.productId, "buy_price", p.buyPrice,
                "quantity", p.quantity, "status", p.status, "balance_used", p.balanceUsed, "integral_used", p.integralUsed);
    }

    private Map<String, Object> transactionJson(Position p) {
        return m("id", p.id, "created_at", p.createdAt, "updated_at", p.updatedAt,
                "product", productJson(products.get(p.productId)), "product_id", p.productId, "member_id", p.memberId,
                "buy_price", p.buyPrice, "quantity", p.quantity, "sell_price", p.sellPrice, "profit", p.profit,
                "status", p.status, "balance_used", p.balanceUsed, "integral_used", p.integralUsed);
    }

    private Map<String, Object> depositJson(Deposit d) {
        return m("id", d.id, "created_at", d.createdAt, "updated_at", d.updatedAt, "member", null, "member_id", d.memberId,
                "amount", d.amount, "status", d.status, "order_num", d.orderNum, "payin_channel", d.channelTitle,
                "payin_channel_id", d.channelId, "remrk", "", "tp", 0);
    }

    private Map<String, Object> withdrawalJson(Withdrawal w) {
        return m("id", w.id, "created_at", w.createdAt, "updated_at", w.updatedAt, "member", null, "member_id", w.memberId,
                "amount", w.amount, "status", w.status, "order_num", w.orderNum, "payin_channel", null,
                "payin_channel_id", 0, "remrk", "", "tp", w.tp);
    }

    private Map<String, Object> cardJson(BankCard c) {
        return m("id", c.id, "created_at", c.createdAt, "updated_at", c.updatedAt, "bank_account", c.account,
                "account_holder", c.holder, "ifsc", c.ifsc, "bank_name", c.bankName, "member", null,
                "member_id", c.memberId, "tp", 0);
    }

    private static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, o.has(k) ? o.get(k) : null);
        return out;
    }

    // ================================================================== accounts

    Object sendSmsOtp(StubServer.Req r) {
        String mob = r.need("mob");
        checkMobileFormat(mob);
        sendOtp("sms:" + mob, mob);
        return ok("OTP sent successfully", null);
    }

    /** status 1 = the mobile is registered (ForgotPasswordFragment goes on); 0 = not registered (free to sign up). */
    Object checkMobile(StubServer.Req r) {
        String mob = r.need("mob");
        if (byMobile(mob) != null) return ok("Mobile number is registered", m("registered", true));
        return m("status", 0, "info", "Phone number not registered", "data", m("registered", false));
    }

    /** Same meaning as check_mob: status 1 = the email is registered. */
    Object checkEmail(StubServer.Req r) {
        String email = r.need("email");
        boolean taken = users.stream().anyMatch(u -> u.email != null && u.email.equalsIgnoreCase(email));
        if (taken) return ok("Email is registered", m("registered", true));
        return m("status", 0, "info", "Email not registered", "data", m("registered", false));
    }

    Object register(StubServer.Req r) {
        String mob = r.need("mob");
        checkMobileFormat(mob);
        if (byMobile(mob) != null) throw fail("Mobile number already registered");
        String name = r.need("name");
        String pw = r.need("pass_word");
        checkLoginPassword(pw);
        String email = r.str("email") == null ? "" : r.str("email");
        if (!email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Invalid email address");
            if (users.stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) throw fail("Email already registered");
        }
        String invite = r.str("invite_code") == null ? "" : r.str("invite_code");
        User inviter = null;
        if (!invite.isEmpty()) {
            inviter = users.stream().filter(u -> u.code.equalsIgnoreCase(invite)).findFirst().orElse(null);
            if (inviter == null) throw fail("Invalid invitation code");
        }
        checkOtp("sms:" + mob, r.str("ver_code"), false);
        User u = new User();
        u.id = nextId++;
        u.mob = mob;
        u.name = name;
        u.email = email;
        u.passWord = pw;
        u.code = newInviteCode();
        u.inviterId = inviter == null ? 0 : inviter.id;
        u.createdAt = now();
        u.updatedAt = u.createdAt;
        users.add(u);
        return ok("Registration successful", authJson(u, issueToken(u)));
    }

    Object login(StubServer.Req r) {
        String mob = r.need("mob");
        String pw = r.need("pass_word");
        User u = byMobile(mob);
        if (u == null) throw fail("Mobile number not registered");
        if (!u.passWord.equals(pw)) throw fail("Incorrect password");
        return ok("Login successful", authJson(u, issueToken(u)));
    }

    /** Verifies the sign-up/reset SMS code. A registered member gets its account (and a fresh token). */
    Object verifyOtp(StubServer.Req r) {
        String mob = r.need("mob");
        checkOtp("sms:" + mob, r.str("code"), false);
        User u = byMobile(mob);
        if (u == null) return ok("OTP verified", m("id", 0, "mob", mob, "name", "", "token", "", "email", null,
                "code", "", "balance", 0.0, "status", 0, "salary", 0.0, "created_at", "", "updated_at", ""));
        u.verified = 1;
        return ok("OTP verified", authJson(u, issueToken(u)));
    }

    Object resetPassword(StubServer.Req r) {
        String mob = r.need("mob");
        User u = byMobile(mob);
        if (u == null) throw fail("Mobile number not registered");
        String pw = r.need("pass_word");
        checkLoginPassword(pw);
        checkOtp("sms:" + mob, r.str("ver_code"), true);
        u.passWord = pw;
        u.updatedAt = now();
        tokens.values().removeIf(id -> id == u.id);
        return ok("Password reset successfully", null);
    }

    Object userInfo(StubServer.Req r) {
        User u = auth(r);
        return ok("success", userInfoJson(u, r.token));
    }

    Object userProfile(StubServer.Req r) {
        User u = auth(r);
        return ok("success", m("id", String.valueOf(u.id), "fullName", u.name, "phone", u.mob, "email", u.email,
                "invitationCode", u.code, "avatarUrl", null, "balance", u.balance, "points", (long) Math.floor(u.integral),
                "salary", u.salary, "createdAt", u.createdAt));
    }

    Object customerService(StubServer.Req r) {
        return ok("success", m("wa", config.get("customer_service_wa").getAsString()));
    }

    Object changeLoginPassword(StubServer.Req r) {
        User u = auth(r);
        String old = r.need("old_pass");
        String np = r.need("new_pass");
        if (!u.passWord.equals(old)) throw fail("Current password is incorrect");
        checkLoginPassword(np);
        if (np.equals(old)) throw fail("New password must be different from the current one");
        u.passWord = np;
        u.updatedAt = now();
        return ok("Login password changed successfully", null);
    }

    Object checkFundPassword(StubServer.Req r) {
        User u = auth(r);
        return ok("success", m("has_fund_password", u.fundPassword != null));
    }

    Object sendFundPasswordOtp(StubServer.Req r) {
        User u = auth(r);
        sendOtp("fund:" + u.id, u.mob);
        return ok("OTP sent to your registered mobile number", null);
    }

    /** Set (body {current_password = login password, new_fund_password}) or change ({current_fund_password, new_fund_password, otp_code}). */
    Object changeFundPassword(StubServer.Req r) {
        User u = auth(r);
        String np = r.need("new_fund_password");
        checkFundPasswordFormat(np);
        if (u.fundPassword == null) {
            if (r.str("current_password") == null) throw fail("current_password is required");
            if (!u.passWord.equals(r.str("current_password"))) throw fail("Login password is incorrect");
            u.fundPassword = np;
            return ok("Fund password set successfully", null);
        }
        if (r.str("current_fund_password") == null) throw fail("Fund password already set; current_fund_password and otp_code are required");
        if (!u.fundPassword.equals(r.str("current_fund_password"))) throw fail("Current fund password is incorrect");
        checkOtp("fund:" + u.id, r.str("otp_code"), true);
        u.fundPassword = np;
        return ok("Fund password updated successfully", null);
    }

    /** JSON PushRegistrationRequest; answers both BaseResponse and PushRegistrationResponse ({code, message}). */
    Object pushRegister(StubServer.Req r) {
        User u = auth(r);
        u.pushToken = r.need("token");
        u.deviceType = r.str("device_type");
        u.deviceModel = r.str("device_model");
        u.appVersion = r.str("app_version");
        return m("status", 1, "info", "Device registered", "data", null, "code", 1, "message", "Device registered");
    }

    Object updateFcmToken(StubServer.Req r) {
        User u = auth(r);
        u.pushToken = r.need("fcm_token");
        return ok("FCM token updated", null);
    }

    // ================================================================== shop

    Object categories(StubServer.Req r) {
        return ok("success", new ArrayList<>(categories));
    }

    Object productList(StubServer.Req r) {
        String cat = r.str("category");
        String q = r.str("search");
        List<Map<String, Object>> out = products.values().stream()
                .filter(p -> cat == null || cat.isEmpty() || cat.equalsIgnoreCase("all") || cat.equalsIgnoreCase(p.category))
                .filter(p -> q == null || q.isEmpty() || p.title.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))
                        || (p.code != null && p.code.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))))
                .map(this::productJson).collect(Collectors.toList());
        return ok("success", page(out, r.integer("page", 1), PRODUCT_PAGE));
    }

    Object productInfo(StubServer.Req r) {
        Product p = products.get(r.needInt("id"));
        if (p == null) throw fail("Product not found");
        return ok("success", productJson(p));
    }

    /** Form fields rating (1 to 5) and comment (not kept); folds the rating into the product's average. */
    Object rateProduct(StubServer.Req r) {
        auth(r);
        Product p = products.get(r.needInt("id"));
        if (p == null) throw fail("Product not found");
        int rating = r.needInt("rating");
        if (rating < 1 || rating > 5) throw fail("Rating must be from 1 to 5");
        int count = p.ratingCount == null ? 0 : p.ratingCount;
        p.rating = r2(((p.rating == null ? 0 : p.rating) * count + rating) / (count + 1));
        p.ratingCount = count + 1;
        return ok("Rating submitted", true);
    }

    Object popularProducts(StubServer.Req r) {
        List<Map<String, Object>> out = products.values().stream()
                .sorted(Comparator.comparingInt((Product p) -> -p.soldCount).thenComparingInt(p -> p.id))
                .map(this::productJson).collect(Collectors.toList());
        return ok("success", page(out, r.integer("page", 1), Math.max(1, r.integer("pageSize", 10))));
    }

    /** BuyProductRequest: points (use_integral) first, the rest from balance; at the current price. */
    Object buy(StubServer.Req r) {
        User u = auth(r);
        Product p = products.get(r.needInt("product_id"));
        if (p == null) throw fail("Product not found");
        if (p.tradeable != 1) throw fail("This product is not open for trading");
        int qty = r.needInt("quantity");
        if (qty <= 0) throw fail("Quantity must be greater than 0");
        Double askedPrice = r.number("buy_price");
        if (askedPrice != null && Math.abs(askedPrice - p.price) > 0.005) throw fail("The price has changed, please refresh and try again");
        if (qty > p.stock) throw fail("Insufficient stock");
        double total = r2(p.price * qty);
        int useIntegral = r.integer("use_integral", 0);
        if (useIntegral < 0) throw fail("use_integral must not be negative");
        double integralUsed = Math.min(useIntegral, total);
        if (integralUsed > u.integral + 1e-9) throw fail("Insufficient points");
        double balanceUsed = r2(total - integralUsed);
        if (balanceUsed > u.balance + 1e-9) throw fail("Insufficient balance");
        u.integral = r2(u.integral - integralUsed);
        u.balance = r2(u.balance - balanceUsed);
        p.stock -= qty;
        p.soldCount += qty;
        Position pos = new Position();
        pos.id = nextId++;
        pos.memberId = u.id;
        pos.productId = p.id;
        pos.quantity = qty;
        pos.status = 1;
        pos.buyPrice = p.price;
        pos.balanceUsed = balanceUsed;
        pos.integralUsed = integralUsed;
        pos.createdAt = now();
        pos.updatedAt = pos.createdAt;
        positions.add(pos);
        addLedger(u, 1, -balanceUsed, u.balance);
        return ok("Purchase successful", m("purchase", purchaseJson(pos), "balance_used", balanceUsed,
                "integral_used", integralUsed, "new_balance", u.balance, "new_integral", u.integral,
                "info", "Purchase successful"));
    }

    /** Holding positions of one product (keys ProductDetailActivity reads). */
    Object productPositions(StubServer.Req r) {
        User u = auth(r);
        int pid = r.needInt("product_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : positions) {
            if (p.memberId != u.id || p.status != 1 || p.productId != pid) continue;
            Product prod = products.get(p.productId);
            Map<String, Object> j = purchaseJson(p);
            j.put("purchase_id", p.id);
            j.put("code", prod.code);
            j.put("title", prod.title);
            j.put("current_price", prod.price);
            j.put("created_at", p.createdAt);
            out.add(j);
        }
        return ok("success", out);
    }

    /**
     * SellProductRequest {purchase_id, quantity}: sold at the current price; the sold part's principal goes back to
     * where it came from, and the profit (or loss) is split 50% balance / 50% points, as ProductDetailActivity shows.
     */
    Object sell(StubServer.Req r) {
        User u = auth(r);
        int id = r.needInt("purchase_id");
        Position held = positions.stream().filter(p -> p.id == id && p.memberId == u.id).findFirst().orElse(null);
        if (held == null) throw fail("Position not found");
        if (held.status != 1) throw fail("This position has already been sold");
        int qty = r.needInt("quantity");
        if (qty <= 0) throw fail("Sell quantity must be greater than 0");
        if (qty > held.quantity) throw fail("Sell quantity exceeds the held quantity (" + held.quantity + ")");
        Product prod = products.get(held.productId);
        double price = prod.price;
        double part = (double) qty / held.quantity;
        double balPrincipal = qty == held.quantity ? held.balanceUsed : r2(held.balanceUsed * part);
        double intPrincipal = qty == held.quantity ? held.integralUsed : r2(held.integralUsed * part);
        double sellAmount = r2(price * qty);
        double profit = r2((price - held.buyPrice) * qty);
        double half = r2(profit / 2.0);
        double balanceReturn = r2(balPrincipal + half);
        double integralReturn = r2(intPrincipal + (profit - half));

        Position done;
        if (qty == held.quantity) {
            done = held;
        } else {
            held.quantity -= qty;
            held.balanceUsed = r2(held.balanceUsed - balPrincipal);
            held.integralUsed = r2(held.integralUsed - intPrincipal);
            done = new Position();
            done.id = nextId++;
            done.memberId = u.id;
            done.productId = held.productId;
            done.quantity = qty;
            done.buyPrice = held.buyPrice;
            done.balanceUsed = balPrincipal;
            done.integralUsed = intPrincipal;
            done.createdAt = held.createdAt;
            positions.add(done);
        }
        done.status = 2;
        done.sellPrice = price;
        done.profit = profit;
        done.updatedAt = now();
        held.updatedAt = done.updatedAt;
        prod.stock += qty;
        u.balance = r2(u.balance + balanceReturn);
        u.integral = r2(u.integral + integralReturn);
        addLedger(u, 2, balanceReturn, u.balance);
        return ok("Sold successfully", m("sell", m("quantity", qty, "sell_price", price), "sell_amount", sellAmount,
                "profit", profit, "balance_return", balanceReturn, "integral_return", integralReturn,
                "balance_profit", half, "integral_profit", r2(profit - half), "new_balance", u.balance,
                "new_integral", u.integral, "info", "Sold successfully"));
    }

    /** TransactionListResponse (not wrapped): {data:[ProductTransaction], info, status}; status 1 holding, 2 completed. */
    Object transactionList(StubServer.Req r) {
        User u = auth(r);
        int status = r.integer("status", 1);
        List<Map<String, Object>> out = newestFirst(positions, p -> p.memberId == u.id && p.status == status)
                .stream().map(this::transactionJson).collect(Collectors.toList());
        return ok("success", out);
    }

    /** What selling every holding position now would return to balance and to points (same split as sell). */
    Object positionValue(StubServer.Req r) {
        User u = auth(r);
        double bal = 0, integ = 0;
        for (Position p : positions) {
            if (p.memberId != u.id || p.status != 1) continue;
            double profit = (products.get(p.productId).price - p.buyPrice) * p.quantity;
            bal += p.balanceUsed + profit / 2.0;
            integ += p.integralUsed + profit / 2.0;
        }
        return ok("success", m("total_balance_return", r2(bal), "total_integral_return", r2(integ)));
    }

    Object banners(StubServer.Req r) {
        return ok("success", banners.stream().map(b -> pick(b, "id", "img", "link", "tp", "created_at", "updated_at"))
                .collect(Collectors.toList()));
    }

    /** ActivityItem list of one tp (1 = activities for Find, 2 = announcements for the home pop-up), newest first. */
    Object channelList(StubServer.Req r) {
        int tp = r.integer("tp", 1);
        List<Map<String, Object>> out = channelItems.stream().filter(c -> c.get("tp").getAsInt() == tp)
                .sorted(Comparator.comparing((JsonObject c) -> c.get("created_at").getAsString()).reversed())
                .map(c -> pick(c, "id", "created_at", "updated_at", "agent_id", "msg", "read", "like", "bad", "tp"))
                .collect(Collectors.toList());
        return ok("success", out);
    }

    Object noticeList(StubServer.Req r) {
        List<Map<String, Object>> out = notices.stream()
                .sorted(Comparator.comparing((JsonObject n) -> n.get("created_at").getAsString()).reversed())
                .map(n -> pick(n, "id", "created_at", "updated_at", "title", "summary", "contents", "agent", "agent_id"))
                .collect(Collectors.toList());
        return ok("success", out);
    }

    Object noticeInfo(StubServer.Req r) {
        int id = r.needInt("id");
        JsonObject n = notices.stream().filter(x -> x.get("id").getAsInt() == id).findFirst().orElse(null);
        if (n == null) throw fail("Notice not found");
        return ok("success", pick(n, "id", "created_at", "updated_at", "title", "summary", "contents", "agent", "agent_id"));
    }

    /** core ApiService.getActivities: the channel items in the ActivityResponse shape. */
    Object activities(StubServer.Req r) {
        List<Map<String, Object>> out = channelItems.stream().map(c -> m(
                "id", c.get("id").getAsString(), "title", s(c, "title"), "content", s(c, "msg"), "imageUrl", null,
                "videoUrl", null, "startDate", s(c, "created_at"), "endDate", null,
                "type", c.get("tp").getAsInt() == 2 ? "announcement" : "activity", "createdAt", s(c, "created_at")))
                .collect(Collectors.toList());
        return ok("success", page(out, r.integer("page", 1), Math.max(1, r.integer("pageSize", 10))));
    }

    // ================================================================== money

    Object payLimit(StubServer.Req r) {
        auth(r);
        return ok("success", new ArrayList<>(recommendedAmounts));
    }

    Object payChannels(StubServer.Req r) {
        auth(r);
        return ok("success", channels.stream().map(c -> pick(c, "id", "title")).collect(Collectors.toList()));
    }

    /** Makes an unpaid order; url = the gateway stand-in page. Only markDepositPaid pays it. */
    Object createDeposit(StubServer.Req r) {
        User u = auth(r);
        int amount = r.needInt("amount");
        int min = configInt("deposit_min", 100), max = configInt("deposit_max", 99_999_999);
        if (amount < min || amount > max) throw fail("Amount must be between " + min + " and " + max);
        int channelId = r.needInt("payin_channel_id");
        JsonObject ch = channels.stream().filter(c -> c.get("id").getAsInt() == channelId).findFirst().orElse(null);
        if (ch == null) throw fail("Payment channel not available");
        Deposit d = new Deposit();
        d.id = nextId++;
        d.memberId = u.id;
        d.amount = amount;
        d.channelId = channelId;
        d.channelTitle = ch.get("title").getAsString();
        d.orderNum = orderNumber("DP");
        d.createdAt = now();
        d.updatedAt = d.createdAt;
        deposits.add(d);
        return ok("Order created", m("tp", 1, "url", "http://127.0.0.1:" + port + "/pay/" + d.orderNum));
    }

    Object rechargeRecords(StubServer.Req r) {
        return depositRecords(r);
    }

    Object depositRecords(StubServer.Req r) {
        User u = auth(r);
        List<Map<String, Object>> out = newestFirst(deposits, d -> d.memberId == u.id).stream()
                .map(this::depositJson).collect(Collectors.toList());
        return okList("success", out, out.size());
    }

    Object withdrawalRecords(StubServer.Req r) {
        User u = auth(r);
        List<Map<String, Object>> out = newestFirst(withdrawals, w -> w.memberId == u.id).stream()
                .map(this::withdrawalJson).collect(Collectors.toList());
        return okList("success", out, out.size());
    }

    Object bankList(StubServer.Req r) {
        User u = auth(r);
        List<Map<String, Object>> out = cards.stream().filter(c -> c.memberId == u.id).map(this::cardJson)
                .collect(Collectors.toList());
        return okList("success", out, out.size());
    }

    private static void checkCardFields(String account, String holder, String ifsc, String bank) {
        if (account.length() < 6 || account.length() > 18 || !account.matches("[0-9A-Za-z]+")) throw fail("Account number must be 6 to 18 characters");
        if (holder.isEmpty()) throw fail("Account holder is required");
        if (!ifsc.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) throw fail("Invalid IFSC code");
        if (bank.isEmpty()) throw fail("Bank name is required");
    }

    Object bankCreate(StubServer.Req r) {
        User u = auth(r);
        String account = r.need("bank_account"), holder = r.need("account_holder");
        String ifsc = r.need("ifsc").toUpperCase(Locale.ROOT), bank = r.need("bank_name");
        checkCardFields(account, holder, ifsc, bank);
        if (u.fundPassword == null) throw fail("Please set a fund password first");
        if (!u.fundPassword.equals(r.str("fund_password"))) throw fail("Incorrect fund password");
        if (cards.stream().anyMatch(c -> c.memberId == u.id && c.account.equals(account))) throw fail("This bank account is already added");
        BankCard c = new BankCard();
        c.id = nextId++;
        c.memberId = u.id;
        c.account = account;
        c.holder = holder;
        c.ifsc = ifsc;
        c.bankName = bank;
        c.createdAt = now();
        c.updatedAt = c.createdAt;
        cards.add(c);
        return ok("Bank card added successfully", cardJson(c));
    }

    Object bankOtp(StubServer.Req r) {
        User u = auth(r);
        sendOtp("bank:" + u.id, u.mob);
        return ok("OTP sent to your registered mobile number", null);
    }

    Object bankUpdate(StubServer.Req r) {
        User u = auth(r);
        int id = r.needInt("id");
        BankCard c = cards.stream().filter(x -> x.id == id && x.memberId == u.id).findFirst().orElse(null);
        if (c == null) throw fail("Bank card not found");
        String account = r.need("bank_account"), holder = r.need("account_holder");
        String ifsc = r.need("ifsc").toUpperCase(Locale.ROOT), bank = r.need("bank_name");
        checkCardFields(account, holder, ifsc, bank);
        checkOtp("bank:" + u.id, r.str("code"), true);
        c.account = account;
        c.holder = holder;
        c.ifsc = ifsc;
        c.bankName = bank;
        c.updatedAt = now();
        return ok("Bank card updated successfully", cardJson(c));
    }

    /** PayoutFeeResponse shape: {data:{<key>: "<value>"}}; payout_fee is a percentage string. */
    Object sysConfig(StubServer.Req r) {
        auth(r);
        String key = r.need("key");
        JsonElement v = config.get(key);
        if (v == null || v.isJsonNull()) return m("status", 0, "info", "Unknown config key: " + key, "data", m());
        return ok("success", m(key, v.getAsString()));
    }

    /** SubmitWithdrawalRequest {amount, bank_id, tp (0 balance, 2 salary), fund_password}; amount + fee is taken at once. */
    Object createWithdrawal(StubServer.Req r) {
        User u = auth(r);
        int tp = r.integer("tp", 0);
        if (tp != 0 && tp != 2) throw fail("Unknown withdrawal type");
        Double amt = r.number("amount");
        if (amt == null || amt <= 0) throw fail("Please enter a valid withdrawal amount");
        if (Math.abs(amt - Math.rint(amt)) > 1e-6) throw fail("Withdrawal amount must be a whole number");
        int amount = (int) Math.rint(amt);
        int bankId = r.integer("bank_id", 0);
        if (cards.stream().noneMatch(c -> c.id == bankId && c.memberId == u.id)) throw fail("Bank card not found");
        if (u.fundPassword == null) throw fail("Please set a fund password first");
        if (!u.fundPassword.equals(r.str("fund_password"))) throw fail("Incorrect fund password");
        double fee = r2(amount * feePercent() / 100.0);
        double need = r2(amount + fee);
        double available = tp == 2 ? u.salary : u.balance;
        if (need > available + 1e-9) {
            throw fail((tp == 2 ? "Insufficient salary balance" : "Insufficient balance") + ": amount plus fee is " + money(need));
        }
        if (tp == 2) u.salary = r2(u.salary - need);
        else u.balance = r2(u.balance - need);
        u.payOut += amount;
        Withdrawal w = new Withdrawal();
        w.id = nextId++;
        w.memberId = u.id;
        w.amount = amount;
        w.fee = fee;
        w.tp = tp;
        w.bankId = bankId;
        w.status = 0;
        w.orderNum = orderNumber("WD");
        w.createdAt = now();
        w.updatedAt = w.createdAt;
        withdrawals.add(w);
        addLedger(u, 4, -need, tp == 2 ? u.salary : u.balance);
        return m("status", 1, "info", "Withdrawal submitted", "data", m("id", w.id, "order_num", w.orderNum));
    }

    /** Ledger, newest first; balance = the balance of the account moved (salary account for salary entries). */
    Object settlements(StubServer.Req r) {
        User u = auth(r);
        List<Map<String, Object>> out = newestFirst(ledger, s -> s.memberId == u.id).stream().map(s -> m(
                "id", s.id, "created_at", s.createdAt, "updated_at", s.createdAt, "member_id", s.memberId,
                "amount", money(s.amount), "transaction_type_id", s.typeId, "balance", money(s.balanceAfter),
                "member", null, "transaction_type", TYPE_NAMES[s.typeId])).collect(Collectors.toList());
        return okList("success", out, out.size());
    }

    private List<User> teamLevel(User root, int level) {
        if (level < 1 || level > 3) throw fail("Level must be 1, 2 or 3");
        Set<Integer> current = Set.of(root.id);
        List<User> members = new ArrayList<>();
        for (int l = 1; l <= level; l++) {
            Set<Integer> parents = current;
            members = users.stream().filter(x -> x.inviterId != 0 && parents.contains(x.inviterId)).collect(Collectors.toList());
            current = members.stream().map(x -> x.id).collect(Collectors.toSet());
        }
        return members;
    }

    /** TeamOverviewResponse for one level of the invite tree. */
    Object teamOverview(StubServer.Req r) {
        User u = auth(r);
        List<User> team = teamLevel(u, r.integer("level", 1));
        return m("status", 1, "info", "success", "data", m(
                "people_num", team.size(),
                "people_deposited", team.stream().filter(x -> x.payed == 1).count(),
                "deposit_amount", team.stream().mapToLong(x -> x.payIn).sum(),
                "payout_amount", team.stream().mapToLong(x -> x.payOut).sum()));
    }

    /** TeamMembersResponse for one level; created_at "HH:mm:ss dd-MM-yy" as TeamMemberAdapter splits it. */
    Object teamMembers(StubServer.Req r) {
        User u = auth(r);
        List<Map<String, Object>> out = teamLevel(u, r.integer("level", 1)).stream().map(x -> m(
                "name", x.name, "code", x.code, "pay_in", x.payIn, "pay_out", x.payOut, "created_at", x.createdAt,
                "payed", x.payed)).collect(Collectors.toList());
        return m("status", 1, "info", "success", "data", out);
    }

    /** SalaryLogResponse: 10 per page, newest first, total = all logs. */
    Object salaryLogs(StubServer.Req r) {
        User u = auth(r);
        List<SalaryLog> all = newestFirst(salaryLogs, s -> s.memberId == u.id);
        List<Map<String, Object>> out = page(all, r.integer("page", 1), RECORD_PAGE).stream().map(s -> m(
                "id", s.id, "created_at", s.createdAt, "updated_at", s.createdAt, "member_id", s.memberId,
                "Amount", s.amount, "member", null)).collect(Collectors.toList());
        return okList("success", out, all.size());
    }

    /** SalaryWithdrawalResponse: salary (tp 2) withdrawals; status in that model's codes 1 pending, 2 success, 3 rejected. */
    Object salaryWithdrawals(StubServer.Req r) {
        User u = auth(r);
        List<Withdrawal> all = newestFirst(withdrawals, w -> w.memberId == u.id && w.tp == 2);
        List<Map<String, Object>> out = page(all, r.integer("page", 1), RECORD_PAGE).stream().map(w -> m(
                "id", w.id, "created_at", w.createdAt, "updated_at", w.updatedAt, "member_id", w.memberId,
                "amount", (double) w.amount, "status", w.status == 3 ? 2 : w.status == 2 ? 3 : 1,
                "order_num", w.orderNum, "payin_channel_id", 0, "remrk", "", "tp", w.tp, "member", null))
                .collect(Collectors.toList());
        return okList("success", out, all.size());
    }
}
