// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One API request as a handler sees it: path parameters, query, JSON body and who is calling.
 * The caller is the account of the "token" header (or "Authorization: Bearer"), else the device
 * of the "deviceId" header used as a guest.
 */
final class Call {
    final EaseServer server;
    final HttpExchange ex;
    final Map<String, String> path;
    final Map<String, String> query;
    final byte[] body;
    private JsonNode json;

    Call(EaseServer server, HttpExchange ex, Map<String, String> path, byte[] body) {
        this.server = server;
        this.ex = ex;
        this.path = path;
        this.query = EaseServer.query(ex.getRequestURI().getRawQuery());
        this.body = body;
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t;
    }

    /** The JSON body; a missing or non-JSON body reads as an empty node. */
    JsonNode json() {
        if (json == null) {
            try {
                json = body.length == 0 ? MissingNode.getInstance() : EaseServer.JSON.readTree(body);
            } catch (Exception e) {
                json = MissingNode.getInstance();
            }
            if (json == null) json = MissingNode.getInstance();
        }
        return json;
    }

    /** The first of the keys found in the JSON body or the query, as text; null when none is. */
    String text(String... keys) {
        for (String k : keys) {
            JsonNode n = json().get(k);
            if (n != null && !n.isNull()) return n.isValueNode() ? n.asText() : n.toString();
            if (query.containsKey(k)) return query.get(k);
        }
        return null;
    }

    long num(long def, String... keys) {
        String s = text(keys);
        try {
            return s == null || s.isEmpty() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw EaseServer.fail(400, "BAD_REQUEST", "not a number: " + s);
        }
    }

    long id(String name) {
        try {
            return Long.parseLong(path.get(name));
        } catch (NumberFormatException e) {
            throw EaseServer.fail(400, "BAD_REQUEST", "not an id: " + path.get(name));
        }
    }

    String p(String name) {
        return path.get(name);
    }

    int page() {
        return (int) Math.max(1, num(1, "page"));
    }

    int perPage() {
        return (int) Math.max(1, Math.min(100, num(20, "perPage")));
    }

    String token() {
        String t = header("token");
        String auth = header("Authorization");
        if ((t == null || t.isEmpty()) && auth != null) t = auth.replaceFirst("(?i)^Bearer\\s+", "");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in account, or null. A token the server does not know counts as signed out. */
    Store.Account account() {
        String t = token();
        return t == null ? null : server.store.tokens.get(t);
    }

    /** The signed-in account; refuses the request when there is none. */
    Store.Account user() {
        Store.Account a = account();
        if (a == null) throw EaseServer.fail(401, "UNAUTHORIZED", "请先登录");
        return a;
    }

    Store.Device device() {
        String id = header("deviceId");
        return server.store.device(id == null || id.isEmpty() ? "unknown" : id);
    }

    /** Whose state this request reads and writes: the account, else the device as guest. */
    Store.Owner owner() {
        Store.Account a = account();
        return a != null ? a : device();
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
