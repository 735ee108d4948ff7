// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend: a small HTTP server on the loopback address that answers the
 * endpoints the app's jobs call, from the content file it ships and per-user state kept in memory.
 * Start it with {@code new EaseServer(0).start()} from a test, or through {@link #main}.
 */
public class EaseServer {
    static final ObjectMapper JSON = new ObjectMapper();
    /** The content file, relative to the project base dir (the working dir of Maven tests and the start command). */
    public static final String CONTENT_FILE = "stubs/server/cn/seltador/ease/server/content.json";

    final Catalog catalog;
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    /** Requests received per "METHOD /path", for tests that check a request was (not) made. */
    private final Map<String, Integer> calls = new HashMap<>();
    /** Calls whose next request fails with a server error (see {@link #failNext}). */
    private final List<String> failing = new ArrayList<>();

    public EaseServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("ease.server.content", CONTENT_FILE)));
    }

    public EaseServer(int port, Path contentFile) throws IOException {
        catalog = new Catalog(JSON.readTree(Files.readAllBytes(contentFile)));
        store = new Store(catalog);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ease-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        ContentApi.register(this);
        CareApi.register(this);
    }

    public EaseServer start() {
        http.start();
        log("listening on " + baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's base-URL setting should point at, e.g. http://127.0.0.1:port. */
    public String baseUrl() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + port();
    }

    /** Starts the server on the port given as first argument (0 or none: a free one) and keeps it running. */
    public static void main(String[] args) throws IOException {
        new EaseServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
    }

    static void log(String line) {
        System.out.println("[ease-server] " + line);
    }

    // ---- Java API for tests: the only way VIP, free cards, gift codes, gifts and unlocks are granted ----

    /** The last SMS code sent to the phone (it is also written to the log), or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.lastCodes.get(phone);
    }

    /** Signs the phone in without SMS (creating the account) and returns its token. */
    public synchronized String signIn(String phone) {
        return store.newToken(store.account(phone));
    }

    /** Signs in a new account that has no phone yet (as a WeChat sign-in would give). */
    public synchronized String signInWithoutPhone() {
        Store.Account a = store.account("nophone-" + store.nextUid);
        a.phone = null;
        return store.newToken(a);
    }

    /** The phone's account as the app reads it (name, sex, birthday, avatar, uid...), or null. */
    public synchronized JsonNode profile(String phone) {
        Store.Account a = store.accounts.get(phone);
        return a == null ? null : AccountApi.profile(a, null);
    }

    public synchronized void grantVip(String phone, int days) {
        store.addVip(store.account(phone), days);
    }

    public synchronized void grantDeviceVip(String deviceId, int days) {
        store.addVip(store.device(deviceId), days);
    }

    /** A gift code anyone signed in may redeem once for days of VIP. */
    public synchronized String createGiftCode(int days) {
        return store.newGiftCode(null, days);
    }

    /** A gift code listed among the phone's gift codes (for sharing), redeemable once by anyone. */
    public synchronized String createGiftCode(String ownerPhone, int days) {
        return store.newGiftCode(store.account(ownerPhone), days);
    }

    public synchronized void makeDeviceEligibleForFreeCard(String deviceId) {
        store.device(deviceId).freeCard = true;
    }

    public synchronized void makeUserEligibleForFreeCard(String phone) {
        store.account(phone).freeCard = true;
    }

    /** The onboarding answers the device sent last (its questionnaire list), or null. */
    public synchronized JsonNode questionnaire(String deviceId) {
        return store.device(deviceId).info.get("questionnaire");
    }

    /** Gives the birthday gift (days of VIP) and lets the app show it once. */
    public synchronized void grantBirthdayGift(String phone, int days) {
        Store.Account a = store.account(phone);
        store.addVip(a, days);
        a.birthdayGift = true;
    }

    /** Marks the track as one whose listen earns the aha card (none does by default). */
    public synchronized void offerAha(long mediaId) {
        store.ahaMedia.add(mediaId);
    }

    /** Lets the user unlock the (VIP) track for a day through the app's share-to-unlock. */
    public synchronized void allowUnlock(String phone, long mediaId) {
        store.account(phone).unlockAllowed.add(mediaId);
    }

    /** Until when (epoch ms) the phone's user has the track unlocked, or null. */
    public synchronized Long unlockedUntil(String phone, long mediaId) {
        return store.account(phone).unlocks.get(mediaId);
    }

    /** The media ids of the phone's listens as the play logs reported them, oldest first. */
    public synchronized List<Long> plays(String phone) {
        List<Long> ids = new ArrayList<>();
        for (Store.Play p : store.account(phone).plays) ids.add(p.mediaId);
        return ids;
    }

    /** The phone's playlists in the order made: name to the media ids in the order added. */
    public synchronized Map<String, List<Long>> playlists(String phone) {
        Map<String, List<Long>> out = new java.util.LinkedHashMap<>();
        store.account(phone).playlists.values().forEach(l -> out.put(l.name, new ArrayList<>(l.media)));
        return out;
    }

    /** Makes the phone a family-card holder for days, with room for members. */
    public synchronized void grantFamilyCard(String phone, int members, int days) {
        Store.Account a = store.account(phone);
        store.addVip(a, days);
        a.familyNum = members;
    }

    public synchronized void offerRewardVip(String phone, String type) {
        store.account(phone).rewardOffers.add(type);
    }

    /** Marks a payment order paid, as a payment provider's notice would: grants its card. */
    public synchronized boolean payOrder(String orderNo) {
        return store.pay(orderNo);
    }

    /** Order numbers created by the phone's account, oldest first. */
    public synchronized List<String> orders(String phone) {
        List<String> out = new ArrayList<>();
        store.orders.values().forEach(o -> {
            if (o.owner == store.accounts.get(phone)) out.add(o.no);
        });
        return out;
    }

    /** Every feedback received, each with contact, content, picture URLs and owner. */
    public synchronized List<JsonNode> feedback() {
        return new ArrayList<>(store.feedback);
    }

    /** The phone's mood check-in of the day (type, content), or null. */
    public synchronized JsonNode mood(String phone, java.time.LocalDate day) {
        return store.account(phone).moods.get(day);
    }

    /** The phone's sleep reminder as last sent (wakeUpTime, sleepType), or null. */
    public synchronized JsonNode reminder(String phone) {
        return store.account(phone).reminder;
    }

    /** How many requests "METHOD /path" (e.g. "POST /api/search") has had. */
    public synchronized int requests(String call) {
        return calls.getOrDefault(call, 0);
    }

    /** The next request "METHOD /path" answers a server error, as during an outage of the backend. */
    public synchronized void failNext(String call) {
        failing.add(call);
    }

    /**
     * Offers a newer version of the app: the latest-version answer names it, with the note, and a
     * package file this server serves as its download URL. Returns that URL.
     */
    public synchronized String offerUpgrade(int versionCode, String note) {
        String name = "ease-" + versionCode + ".apk";
        Media.UPLOADS.put(name, new Object[]{"application/vnd.android.package-archive", ("stand-in package " + versionCode).getBytes(StandardCharsets.UTF_8)});
        String url = baseUrl() + "/media/upload/" + name;
        ((ObjectNode) catalog.root.path("apk")).put("versionCode", versionCode).put("version", "1." + versionCode).put("updateNote", note).put("app", url);
        return url;
    }

    /** Every log the app sent (app logs, device logs, leave reasons), oldest first, each with kind and body. */
    public synchronized List<JsonNode> logs() {
        return new ArrayList<>(store.logs);
    }

    /** What the device reported of itself: pushToken, abTests, tags, events...; empty when it sent nothing. */
    public synchronized JsonNode device(String deviceId) {
        return store.device(deviceId).info.deepCopy();
    }

    // ---- routing ----

    /** Handles one endpoint; returns the body of the response envelope. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
        }
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    static String[] split(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/") && count(ex.getRequestMethod() + " " + path)) {
                // A clip that fails once, as a broken or unreachable media URL does.
                send(ex, 500, "text/plain", new byte[0]);
            } else if (path.startsWith("/media/")) {
                Media.serve(this, ex, path);
            } else if (path.startsWith("/h5/") || path.startsWith("/easeFM/") || path.startsWith("/api/manual/")) {
                page(ex, path);
            } else {
                api(ex, path);
            }
        } catch (Exception e) {
            log(ex.getRequestMethod() + " " + path + " failed: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Counts the request; true when it is to fail (see {@link #failNext}). */
    private synchronized boolean count(String call) {
        calls.merge(call, 1, Integer::sum);
        return failing.remove(call);
    }

    private void api(HttpExchange ex, String path) throws IOException {
        if (count(ex.getRequestMethod() + " " + path)) {
            log(ex.getRequestMethod() + " " + path + " -> 500 (failNext)");
            send(ex, 500, "application/json; charset=utf-8", envelope(500, "SERVER_ERROR", "服务暂时不可用", null));
            return;
        }
        String[] parts = split(path);
        Route best = null;
        Map<String, String> params = null;
        for (Route r : routes) {
            if (!r.method.equals(ex.getRequestMethod()) || r.parts.length != parts.length) continue;
            Map<String, String> p = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) p.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
                else ok = r.parts[i].equals(parts[i]);
            }
            // A literal segment wins over a path parameter (playlist/list over playlist/{id}).
            if (ok && (best == null || r.literals > best.literals)) {
                best = r;
                params = p;
            }
        }
        if (best == null) {
            log(ex.getRequestMethod() + " " + path + " -> no such endpoint");
            send(ex, 404, "application/json", envelope(404, "NOT_FOUND", "no such endpoint", null));
            return;
        }
        Call c = new Call(this, ex, params, ex.getRequestBody().readAllBytes());
        byte[] out;
        synchronized (this) {
            try {
                Object body = best.handler.handle(c);
                out = envelope(200, "SUCCESS", "success", body);
                log(ex.getRequestMethod() + " " + path + " -> 200");
            } catch (ApiError e) {
                out = envelope(e.status, e.code, e.getMessage(), null);
                log(ex.getRequestMethod() + " " + path + " -> " + e.status + " " + e.code + ": " + e.getMessage());
            } catch (Exception e) {
                log(ex.getRequestMethod() + " " + path + " -> error " + e);
                out = envelope(500, "SERVER_ERROR", String.valueOf(e.getMessage()), null);
            }
        }
        // Failures travel in the envelope with HTTP 200: the app reads status and msg from the body.
        send(ex, 200, "application/json; charset=utf-8", out);
    }

    private byte[] envelope(int status, String code, String msg, Object body) throws IOException {
        ObjectNode env = JSON.createObjectNode();
        env.put("status", status);
        env.put("code", code);
        env.put("msg", msg);
        env.set("body", expand(body == null ? null : JSON.valueToTree(body)));
        return JSON.writeValueAsBytes(env);
    }

    private static final Pattern MEDIA_REF = Pattern.compile("png:([0-9A-Fa-f]{6})|wav:(\\d+):(\\d+)|h5:([\\w/]+)");

    /** The content file names media as png:RRGGBB, wav:HZ:SECONDS and h5:path; the app gets absolute URLs here. */
    JsonNode expand(JsonNode n) {
        if (n == null) return null;
        if (n.isTextual()) {
            Matcher m = MEDIA_REF.matcher(n.asText());
            if (!m.find()) return n;
            StringBuffer sb = new StringBuffer();
            do {
                String url = m.group(1) != null ? "/media/png/" + m.group(1).toUpperCase() + ".png"
                        : m.group(2) != null ? "/media/wav/" + m.group(2) + "-" + m.group(3) + ".wav" : "/h5/" + m.group(4);
                m.appendReplacement(sb, Matcher.quoteReplacement(baseUrl() + url));
            } while (m.find());
            m.appendTail(sb);
            return new TextNode(sb.toString());
        }
        if (n.isArray()) {
            ArrayNode a = (ArrayNode) n;
            for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i)));
        } else if (n.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> it = n.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                e.setValue(expand(e.getValue()));
            }
        }
        return n;
    }

    /** Policy pages (ManualActivity) and share landing pages: small HTML from the content file. */
    private void page(HttpExchange ex, String path) throws IOException {
        String[] p = split(path);
        JsonNode m = catalog.root.path("manuals").path(p.length > 2 ? p[2] : "");
        String title = m.path("title").asText("Ease");
        String text = m.path("text").asText(p[0].equals("h5") && p.length > 2 ? catalog.title(p[1], p[2]) : "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A refused request: travels as the envelope's status, code and msg, which the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError fail(int status, String code, String msg) {
        return new ApiError(status, code, msg);
    }
}
