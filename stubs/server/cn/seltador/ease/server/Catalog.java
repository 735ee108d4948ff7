// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The content catalogue read from content.json, and the JSON shapes the app's models read
 * (VoiceContent, AlbumContent, ContentBean, NodeBean...) built from it for one viewer, with the
 * viewer's own marks (collected, listened, unlocked) filled in.
 */
final class Catalog {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(Store.ZONE);
    /** Fields of the content file the server uses itself and the app does not get. */
    private static final String[] PRIVATE = {"fm", "tallies", "keywords", "voiceIds", "lessons", "mediaIds", "recommend",
            "rewardScenes", "days", "rule", "results", "courseId"};

    final JsonNode root;
    final Map<Long, ObjectNode> voices, albums, courses, quick, txts, masters, flows, articles, topMenus, tallies, scenes, evaluations;
    final Map<String, JsonNode> nodes = new LinkedHashMap<>();

    Catalog(JsonNode root) {
        this.root = root;
        voices = index("voices");
        albums = index("albums");
        courses = index("courses");
        quick = index("quickEasy");
        txts = index("txts");
        masters = index("masters");
        flows = index("flows");
        articles = index("articles");
        topMenus = index("topMenus");
        tallies = index("tallies");
        scenes = index("scenes");
        evaluations = index("evaluations");
        root.path("nodes").fields().forEachRemaining(e -> nodes.put(e.getKey(), e.getValue()));
        // A track knows its album from the album's list, so the file says it once.
        albums.values().forEach(a -> a.path("voiceIds").forEach(v -> {
            ObjectNode voice = voices.get(v.asLong());
            if (voice != null) voice.put("albumId", a.path("id").asLong());
        }));
    }

    private Map<Long, ObjectNode> index(String name) {
        Map<Long, ObjectNode> m = new LinkedHashMap<>();
        root.path(name).forEach(n -> m.put(n.path("id").asLong(), (ObjectNode) n));
        return m;
    }

    static ObjectNode obj() {
        return EaseServer.JSON.createObjectNode();
    }

    static ArrayNode arr() {
        return EaseServer.JSON.createArrayNode();
    }

    static ObjectNode open(JsonNode src) {
        ObjectNode o = (ObjectNode) src.deepCopy();
        o.remove(java.util.Arrays.asList(PRIVATE));
        return o;
    }

    String title(String kind, String id) {
        try {
            ObjectNode n = "album".equals(kind) ? albums.get(Long.parseLong(id)) : voices.get(Long.parseLong(id));
            return n == null ? "" : n.path("title").asText();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    ObjectNode master(long id) {
        ObjectNode m = masters.get(id);
        return m == null ? null : open(m);
    }

    ObjectNode voice(long id, Store.Owner o) {
        ObjectNode src = voices.get(id);
        if (src == null) return null;
        ObjectNode v = open(src);
        v.put("voiceId", id);
        if (!v.has("playerTitle")) v.set("playerTitle", v.get("title"));
        if (!v.has("playerCover")) v.set("playerCover", v.get("cover"));
        ObjectNode m = master(src.path("masterId").asLong());
        if (m != null) {
            v.set("master", m);
            v.set("authorName", m.get("name"));
            v.set("readerName", m.get("name"));
            v.set("readerAvatar", m.get("avatar"));
        }
        if (o != null) {
            v.put("collect", o.inPlaylist(id));
            v.put("listened", o.played(id));
            v.put("played", o.played(id));
            Long end = o.unlocks.get(id);
            if (end != null && end > Store.now()) v.put("unlockedEndTime", end);
        }
        return v;
    }

    ObjectNode album(long id, Store.Owner o, boolean withVoices) {
        ObjectNode src = albums.get(id);
        if (src == null) return null;
        ObjectNode a = open(src);
        a.put("voiceCount", src.path("voiceIds").size());
        ObjectNode m = master(src.path("masterId").asLong());
        if (m != null) a.set("master", m);
        a.put("collect", o != null && o.favourites.contains(id));
        ArrayNode progress = a.putArray("playProgress");
        ArrayNode list = withVoices ? a.putArray("voiceList") : null;
        for (JsonNode v : src.path("voiceIds")) {
            if (o != null && o.played(v.asLong())) progress.add(v.asLong());
            if (list != null) list.add(voice(v.asLong(), o));
        }
        return a;
    }

    ObjectNode course(long id) {
        ObjectNode src = courses.get(id);
        if (src == null) return null;
        ObjectNode c = open(src);
        ObjectNode m = master(src.path("masterId").asLong());
        if (m != null && !c.has("headImg")) c.set("headImg", m.get("avatar"));
        return c;
    }

    ObjectNode quickEasy(long id, Store.Owner o, boolean full) {
        ObjectNode src = quick.get(id);
        if (src == null) return null;
        ObjectNode q = open(src);
        if (full) {
            ArrayNode medias = q.putArray("medias");
            src.path("mediaIds").forEach(v -> medias.add(voice(v.asLong(), o)));
            q.set("recommendedMedias", contents(strings(src.path("recommend")), o));
        }
        return q;
    }

    /** A ContentBean for a reference of the content file: V:id track, A:id album, C:id course, Q:id quick-easy, T:id text. */
    ObjectNode content(String ref, Store.Owner o) {
        long id;
        try {
            id = Long.parseLong(ref.substring(2));
        } catch (RuntimeException e) {
            return null;
        }
        ObjectNode c = obj();
        ObjectNode item;
        switch (ref.charAt(0)) {
            case 'V':
                item = voice(id, o);
                c.put("type", "V").set("voiceContent", item);
                break;
            case 'A':
                item = album(id, o, false);
                c.put("type", "A").set("albumContent", item);
                break;
            case 'C':
                item = course(id);
                if (item != null) c.put("type", item.path("type").asText("COURSE")).set("courseResp", item);
                break;
            case 'Q':
                item = quickEasy(id, o, false);
                c.put("type", "QUICK_EASY").set("quickEasyResp", item);
                break;
            case 'T':
                item = txts.containsKey(id) ? open(txts.get(id)) : null;
                c.put("type", "TXT").set("txtResp", item);
                break;
            default:
                item = null;
        }
        if (item == null) return null;
        c.put("isNew", item.path("isNew").asBoolean());
        c.put("isHot", item.path("isHot").asBoolean());
        return c;
    }

    ArrayNode contents(Collection<String> refs, Store.Owner o) {
        ArrayNode a = arr();
        for (String r : refs) {
            ObjectNode c = content(r, o);
            if (c != null) a.add(c);
        }
        return a;
    }

    static List<String> strings(JsonNode array) {
        List<String> l = new ArrayList<>();
        array.forEach(n -> l.add(n.asText()));
        return l;
    }

    /** Every track, album, course, quick-easy and text of the catalogue, as references. */
    List<String> allRefs() {
        List<String> l = new ArrayList<>();
        albums.keySet().forEach(id -> l.add("A:" + id));
        voices.keySet().forEach(id -> l.add("V:" + id));
        courses.keySet().forEach(id -> l.add("C:" + id));
        quick.keySet().forEach(id -> l.add("Q:" + id));
        txts.keySet().forEach(id -> l.add("T:" + id));
        return l;
    }

    JsonNode source(String ref) {
        Map<Long, ObjectNode> m;
        switch (ref.charAt(0)) {
            case 'V': m = voices; break;
            case 'A': m = albums; break;
            case 'C': m = courses; break;
            case 'Q': m = quick; break;
            default: m = txts;
        }
        return m.get(Long.parseLong(ref.substring(2)));
    }

    /** The words a search matches an item by: titles, description, keywords, its master's name and its labels. */
    String searchText(String ref) {
        JsonNode s = source(ref);
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"title", "subTitle", "description", "introduction", "keywords"}) sb.append(s.path(f).asText()).append(' ');
        ObjectNode m = masters.get(s.path("masterId").asLong());
        if (m != null) sb.append(m.path("name").asText()).append(' ');
        for (JsonNode t : s.path("tallies")) sb.append(tallies.containsKey(t.asLong()) ? tallies.get(t.asLong()).path("name").asText() : "").append(' ');
        return sb.toString().toLowerCase();
    }

    boolean vipItem(String ref) {
        JsonNode s = source(ref);
        if (ref.startsWith("A:")) {
            for (JsonNode v : s.path("voiceIds")) if (voices.get(v.asLong()).path("isVip").asBoolean()) return true;
        }
        return s.path("isVip").asBoolean();
    }

    /** The references a menu node lists: its own items, a computed filter, or those of its children. */
    List<String> items(String code) {
        JsonNode n = nodes.get(code);
        Set<String> out = new LinkedHashSet<>();
        if (n == null) return new ArrayList<>();
        if (n.path("filter").asText().equals("vip")) {
            for (String r : allRefs()) if ((r.startsWith("V:") || r.startsWith("A:")) && vipItem(r)) out.add(r);
        }
        out.addAll(strings(n.path("items")));
        for (JsonNode child : n.path("children")) out.addAll(items(child.asText()));
        return new ArrayList<>(out);
    }

    /** A NodeBean without its contents: names, codes, ad slots and sub-menus, for the menu tree. */
    ObjectNode node(String code) {
        JsonNode n = nodes.get(code);
        if (n == null) return null;
        ObjectNode b = obj().put("tagCode", code);
        n.fields().forEachRemaining(e -> {
            if (!e.getKey().equals("items") && !e.getKey().equals("children") && !e.getKey().equals("filter")) b.set(e.getKey(), e.getValue());
        });
        ArrayNode subs = b.putArray("subMenus");
        n.path("children").forEach(c -> subs.add(node(c.asText())));
        return b;
    }

    JsonNode card(long id) {
        for (String list : new String[]{"normalCardList", "familyCardList"}) {
            for (JsonNode c : root.path("vip").path(list)) if (c.path("id").asLong() == id) return c;
        }
        JsonNode free = root.path("vip").path("freeCard");
        return free.path("id").asLong() == id ? free : null;
    }

    // ---- what the logged plays add up to ----

    /** The clip the track's URL plays is short; its length in ms, from wav:HZ:SECONDS. */
    long clipMs(long mediaId) {
        String url = voices.containsKey(mediaId) ? voices.get(mediaId).path("voiceUrl").asText() : "";
        String[] p = url.split(":");
        return p.length == 3 ? Long.parseLong(p[2]) * 1000 : 1000;
    }

    /** The share of the track a play covered, reported position against the clip's length. */
    double ratio(Store.Play p) {
        return Math.min(1.0, p.playedTo / (double) clipMs(p.mediaId));
    }

    boolean completed(Store.Play p) {
        return ratio(p) >= 0.9;
    }

    /** Practice a play counts for: the track's stated duration times the share played. */
    long seconds(Store.Play p) {
        return Math.round(ratio(p) * voices.getOrDefault(p.mediaId, obj()).path("duration").asLong());
    }

    boolean label(Store.Play p, String label) {
        JsonNode v = voices.get(p.mediaId);
        if (v == null) return false;
        return label == null || v.path("betterSleep".equals(label) ? "isBetterSleep" : "isRelax").asBoolean();
    }

    /** Days in a row, up to today or yesterday, on which the owner listened. */
    int streak(Store.Owner o) {
        Set<LocalDate> days = new java.util.HashSet<>();
        for (Store.Play p : o.plays) days.add(Store.day(p.at));
        LocalDate d = Store.today();
        if (!days.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Whether the owner's plays and shares meet the award's rule (plays, days or shares, optionally of one label). */
    boolean earned(Store.Owner o, JsonNode award) {
        JsonNode rule = award.path("rule");
        String label = rule.path("label").asText(null);
        if (rule.has("shares")) return o.shares.size() >= rule.path("shares").asInt();
        int plays = 0;
        Set<LocalDate> days = new java.util.HashSet<>();
        for (Store.Play p : o.plays) {
            if (!label(p, label) || !completed(p)) continue;
            plays++;
            days.add(Store.day(p.at));
        }
        return rule.has("days") ? days.size() >= rule.path("days").asInt() : plays >= rule.path("plays").asInt(1);
    }

    /** Plays per label count, for choosing what the owner likes more: betterSleep or relax. */
    String moreLike(Store.Owner o) {
        int sleep = 0, relax = 0;
        for (Store.Play p : o.plays) {
            if (label(p, "betterSleep")) sleep++;
            if (label(p, "relax")) relax++;
        }
        return sleep == 0 && relax == 0 ? null : sleep >= relax ? "betterSleep" : "relax";
    }

    Map<Long, Integer> playCounts(Collection<Store.Owner> owners) {
        Map<Long, Integer> m = new HashMap<>();
        for (Store.Owner o : owners) for (Store.Play p : o.plays) m.merge(p.mediaId, 1, Integer::sum);
        return m;
    }
}
