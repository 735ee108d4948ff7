// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static cn.seltador.ease.server.Catalog.arr;
import static cn.seltador.ease.server.Catalog.obj;
import static cn.seltador.ease.server.EaseServer.fail;

/**
 * Endpoints that browse the catalogue: the menu tree, sections and pages of content, details of
 * tracks, albums, courses, quick-easy sessions, masters, labels, articles and topics, search and
 * hot words, recommendations, FM, banners and ads, and sharing a track.
 */
final class ContentApi {
    private ContentApi() {
    }

    static void register(EaseServer s) {
        Store st = s.store;
        Catalog cat = s.catalog;

        s.on("POST", "/api/menu/tag/list", c -> obj().<ObjectNode>set("relax", cat.node("relax")).<ObjectNode>set("betterSleep", cat.node("betterSleep"))
                .set("forYou", cat.node("forYou")));
        s.on("POST", "/api/asset/media/group/v6/{code}", c -> groups(c, cat, c.text("random"), false));
        s.on("POST", "/api/asset/media/group/v6/random/{code}", c -> groups(c, cat, "true", false));
        s.on("POST", "/api/asset/media/group/v6/ab/recommend/storyAndMeditation/{code}", c -> groups(c, cat, c.text("random"), true));
        s.on("POST", "/api/asset/media/page/v4/{code}", c -> {
            List<String> refs = cat.items(c.p("code"));
            if ("true".equals(c.text("random"))) Collections.shuffle(refs, new Random(c.num(0, "seed")));
            return page(cat.contents(refs, c.owner()), c.page(), c.perPage());
        });
        s.on("GET", "/api/top/menu/detail/{id}", c -> {
            ObjectNode m = cat.topMenus.get(c.id("id"));
            if (m == null) throw fail(404, "NOT_FOUND", "专题不存在");
            return cat.contents(Catalog.strings(m.path("items")), c.owner());
        });

        // A track or an album by id: the id says which (album ids and track ids do not overlap).
        s.on("POST", "/api/asset/media/detail", c -> {
            long id = c.num(0, "mediaId", "id", "voiceId", "albumId");
            Store.Owner o = c.owner();
            String keyword = c.text("keyword", "query", "word");
            // The search page reports which result was opened: that counts towards the hot words.
            if (keyword != null && !keyword.trim().isEmpty()) st.searches.merge(keyword.trim(), 1, Integer::sum);
            ObjectNode item = cat.albums.containsKey(id) ? cat.album(id, o, true) : cat.voice(id, o);
            if (item == null) throw fail(404, "MEDIA_NOT_FOUND", "内容不存在");
            return item;
        });
        s.on("POST", "/api/play/next/v2", c -> fmNext(c, cat));
        s.on("GET", "/api/tally/list", c -> {
            long id = c.num(0, "mediaId");
            ObjectNode src = cat.voices.containsKey(id) ? cat.voices.get(id) : cat.albums.get(id);
            ArrayNode l = arr();
            if (src != null) src.path("tallies").forEach(t -> l.add(cat.tallies.get(t.asLong())));
            return l;
        });
        s.on("GET", "/api/tally/{id}/media/list", c -> {
            long id = c.id("id");
            if (!cat.tallies.containsKey(id)) throw fail(404, "NOT_FOUND", "标签不存在");
            List<String> refs = new ArrayList<>();
            for (String r : cat.allRefs()) {
                for (JsonNode t : cat.source(r).path("tallies")) if (t.asLong() == id) refs.add(r);
            }
            return cat.contents(refs, c.owner());
        });
        s.on("POST", "/api/master/detail", c -> {
            long id = c.num(0, "id", "masterId");
            ObjectNode m = cat.master(id);
            if (m == null) throw fail(404, "NOT_FOUND", "主播不存在");
            List<String> refs = new ArrayList<>();
            cat.albums.forEach((k, a) -> {
                if (a.path("masterId").asLong() == id) refs.add("A:" + k);
            });
            cat.voices.forEach((k, v) -> {
                if (v.path("masterId").asLong() == id && !v.has("albumId")) refs.add("V:" + k);
            });
            return m.set("medias", cat.contents(refs, c.owner()));
        });
        s.on("GET", "/api/article/list", c -> {
            ArrayNode l = arr();
            cat.articles.keySet().forEach(id -> l.add(article(cat, id)));
            return l;
        });
        s.on("GET", "/api/article/{id}/detail", c -> {
            if (!cat.articles.containsKey(c.id("id"))) throw fail(404, "NOT_FOUND", "文章不存在");
            return article(cat, c.id("id"));
        });
        s.on("GET", "/api/member/course/detail/{id}", c -> {
            ObjectNode course = cat.courses.get(c.id("id"));
            if (course == null) throw fail(404, "NOT_FOUND", "课程不存在");
            boolean started = false;
            for (JsonNode l : course.path("lessons")) started |= c.owner().played(l.asLong());
            return obj().put("started", started);
        });
        s.on("GET", "/api/member/course/{id}/subCourses/list", c -> {
            ObjectNode course = cat.courses.get(c.id("id"));
            if (course == null) throw fail(404, "NOT_FOUND", "课程不存在");
            Store.Owner o = c.owner();
            ArrayNode l = arr();
            for (JsonNode lesson : course.path("lessons")) {
                long id = lesson.asLong();
                boolean finished = false;
                for (Store.Play p : o.plays) finished |= p.mediaId == id && cat.completed(p);
                Long unlocked = o.unlocks.get(id);
                boolean locked = cat.voices.get(id).path("isVip").asBoolean() && !o.vip() && (unlocked == null || unlocked < Store.now());
                l.add(obj().put("id", id).put("locked", locked).put("finished", finished).set("subCourse", cat.voice(id, o)));
            }
            return l;
        });
        s.on("GET", "/api/asset/quick_easy/{id}", c -> {
            ObjectNode q = cat.quickEasy(c.id("id"), c.owner(), true);
            if (q == null) throw fail(404, "NOT_FOUND", "内容不存在");
            return q;
        });
        s.on("GET", "/api/asset/quick_easy/{id}/tip", c -> {
            ObjectNode q = cat.quick.get(c.id("id"));
            if (q == null) throw fail(404, "NOT_FOUND", "内容不存在");
            Store.Owner o = c.owner();
            List<String> refs = Catalog.strings(q.path("recommend"));
            // What the user has not heard yet comes first.
            refs.sort(Comparator.comparing(r -> played(cat, o, r)));
            return obj().<ObjectNode>set("recommendedMedias", cat.contents(refs, o)).set("advertisement", vipAd(cat, o, "quickEasyTip"));
        });

        // ---- search ----
        s.on("POST", "/api/search", c -> {
            String kw = c.text("keyword", "keywords", "word", "query", "key", "name");
            if (kw == null || kw.trim().isEmpty()) throw fail(400, "KEYWORD_EMPTY", "请输入搜索内容");
            List<String> hits = new ArrayList<>();
            for (String r : cat.allRefs()) {
                boolean all = true;
                for (String term : kw.toLowerCase().trim().split("\\s+")) all &= cat.searchText(r).contains(term);
                if (all) hits.add(r);
            }
            if (!hits.isEmpty()) st.searches.merge(kw.trim(), 1, Integer::sum);
            List<String> rec = popular(st, cat);
            rec.removeAll(hits);
            Store.Owner o = c.owner();
            return obj().<ObjectNode>set("searchedMedias", cat.contents(hits, o)).set("recommendedMedias", cat.contents(rec.subList(0, Math.min(6, rec.size())), o));
        });
        s.on("GET", "/api/hotWord/detail", c -> {
            List<String> words = Catalog.strings(cat.root.path("hotWords"));
            st.searches.keySet().forEach(w -> {
                if (!words.contains(w)) words.add(w);
            });
            // Words searched most come first; never searched ones keep the file's order.
            words.sort(Comparator.comparing(w -> -st.searches.getOrDefault(w, 0)));
            ArrayNode l = arr();
            words.subList(0, Math.min(10, words.size())).forEach(w -> l.add(obj().put("name", w)));
            return l;
        });

        // ---- recommendations ----
        s.on("POST", "/api/asset/recommend", c -> recommend(c, cat, "true".equals(c.text("storyFirst")), "true".equals(c.text("randByDay"))));
        s.on("POST", "/api/asset/newestAb", c -> {
            List<String> refs = new ArrayList<>();
            for (String r : cat.allRefs()) if (r.startsWith("V:") || r.startsWith("A:") || r.startsWith("C:")) refs.add(r);
            // Higher ids were added later: the newest first.
            refs.sort(Comparator.comparing(r -> -Long.parseLong(r.substring(2))));
            return cat.contents(refs.subList(0, Math.min(8, refs.size())), c.owner());
        });
        s.on("POST", "/api/asset/manual/recommend", c -> cat.contents(cat.items("manualRecommend"), c.owner()));

        // ---- banners and ads ----
        s.on("POST", "/api/banner/abTest/forYouPageBanner1", c -> banners(cat, c.owner(), "forYouPageBanner1"));
        s.on("POST", "/api/banner/list/v2", c -> banners(cat, c.owner(), c.text("code", "type", "advType")));
        s.on("POST", "/api/advertisement/detail", c -> vipAd(cat, c.owner(), c.text("code", "type", "advType", "vipAdvType")));
        s.on("POST", "/api/advertisement/monthly/vip/{code}", c -> vipAd(cat, c.owner(), c.p("code")));
        s.on("POST", "/api/advertisement/detail/v2", c -> {
            JsonNode codes = c.json().path("candidateCodes");
            for (JsonNode code : codes.isArray() ? codes : arr().add(String.valueOf(c.text("code")))) {
                JsonNode a = cat.root.path("activities").get(code.asText());
                if (a != null) return ((ObjectNode) a.deepCopy()).put("targetCode", code.asText());
            }
            return null;
        });
        s.on("POST", "/api/advertisement/popup", c -> {
            Store.Owner o = c.owner();
            // The pop-up sells VIP: shown once a day, and not to members.
            if (o.vip() || Store.today().equals(o.popupDay)) return null;
            o.popupDay = Store.today();
            return cat.root.path("popup");
        });

        // ---- sharing ----
        s.on("GET", "/api/asset/media/{id}/share", c -> {
            ObjectNode v = cat.voices.get(c.id("id"));
            if (v == null) throw fail(404, "MEDIA_NOT_FOUND", "内容不存在");
            // Only a marked track has an aha moment; for the others the answer holds no card.
            if (!st.ahaMedia.contains(c.id("id"))) return null;
            Store.Owner o = c.owner();
            return obj().put("id", c.id("id")).put("continueDays", cat.streak(o)).<ObjectNode>set("shareImg", v.get("cover"))
                    .set("shareImgWithLogo", v.has("playerCover") ? v.get("playerCover") : v.get("cover"));
        });
        s.on("GET", "/api/asset/media/share/{id}/url", c -> {
            if (!cat.voices.containsKey(c.id("id")) && !cat.albums.containsKey(c.id("id"))) throw fail(404, "MEDIA_NOT_FOUND", "内容不存在");
            return obj().put("h5Url", "h5:" + (cat.albums.containsKey(c.id("id")) ? "album/" : "media/") + c.id("id"));
        });
        s.on("POST", "/api/member/share/create", c -> {
            c.owner().shares.add(c.num(0, "mediaId", "id"));
            return true;
        });
        // The share-to-unlock pop-up is offered once per locked track to a non-member.
        s.on("GET", "/api/asset/media/prePlay/{id}/canPop", c -> {
            ObjectNode v = cat.voices.get(c.id("id"));
            Store.Owner o = c.owner();
            return v != null && v.path("isVip").asBoolean() && !o.vip() && !o.popped.contains(c.id("id"));
        });
        s.on("POST", "/api/asset/media/prePlay/{id}/doPop", c -> {
            if (!c.owner().popped.add(c.id("id"))) return null;
            return cat.root.path("sharePop");
        });
    }

    static ObjectNode page(ArrayNode all, int page, int perPage) {
        ArrayNode data = arr();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) data.add(all.get(i));
        return obj().put("page", page).put("perPage", perPage).put("totalNum", all.size())
                .put("totalPages", (all.size() + perPage - 1) / perPage).set("data", data);
    }

    private static ArrayNode groups(Call c, Catalog cat, String random, boolean storyFirst) {
        String code = c.p("code");
        JsonNode n = cat.nodes.get(code);
        if (n == null) throw fail(404, "NOT_FOUND", "栏目不存在");
        List<String> codes = n.has("children") ? Catalog.strings(n.path("children")) : Collections.singletonList(code);
        List<ObjectNode> out = new ArrayList<>();
        for (String child : codes) {
            ObjectNode node = cat.node(child);
            node.remove("subMenus");
            List<String> refs = cat.items(child);
            // A random section changes order once a day, so a day's refreshes agree.
            if ("true".equals(random)) Collections.shuffle(refs, new Random(Store.today().toEpochDay() + child.hashCode()));
            node.put("sorted", !"true".equals(random)).set("contentList", cat.contents(refs, c.owner()));
            out.add(node);
        }
        // Sections holding stories come first, then those holding meditations.
        if (storyFirst) out.sort(Comparator.comparing(g -> g.toString().contains("\"STORY\"") ? 0 : g.toString().contains("\"MEDITATION\"") ? 1 : 2));
        ArrayNode a = arr();
        out.forEach(a::add);
        return a;
    }

    static boolean played(Catalog cat, Store.Owner o, String ref) {
        if (ref.startsWith("V:")) return o.played(Long.parseLong(ref.substring(2)));
        for (JsonNode v : cat.source(ref).path("voiceIds")) if (o.played(v.asLong())) return true;
        for (JsonNode v : cat.source(ref).path("mediaIds")) if (o.played(v.asLong())) return true;
        return false;
    }

    static boolean hasLabel(Catalog cat, String ref, String label) {
        JsonNode src = cat.source(ref);
        if (ref.startsWith("A:") && src.path("voiceIds").size() > 0) src = cat.voices.get(src.path("voiceIds").get(0).asLong());
        return src.path("betterSleep".equals(label) ? "isBetterSleep" : "isRelax").asBoolean();
    }

    /** For the user: the recommend pool, unheard and of the label they listen to more first (stories first when asked). */
    static ArrayNode recommend(Call c, Catalog cat, boolean storyFirst, boolean randByDay) {
        Store.Owner o = c.owner();
        List<String> pool = cat.items("recommend");
        if (randByDay) Collections.shuffle(pool, new Random(Store.today().toEpochDay()));
        String like = cat.moreLike(o);
        pool.sort(Comparator.comparing(r -> (storyFirst && "STORY".equals(cat.source(r).path("type").asText()) ? 0 : 4)
                + (played(cat, o, r) ? 2 : 0) + (like != null && !hasLabel(cat, r, like) ? 1 : 0)));
        return cat.contents(pool.subList(0, Math.min(10, pool.size())), o);
    }

    /** Most played across all listeners, then the recommend pool. */
    static List<String> popular(Store st, Catalog cat) {
        List<Store.Owner> owners = new ArrayList<>(st.accounts.values());
        owners.addAll(st.devices.values());
        Map<Long, Integer> counts = cat.playCounts(owners);
        List<String> l = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> l.add("V:" + e.getKey()));
        for (String r : cat.items("recommend")) if (!l.contains(r)) l.add(r);
        return l;
    }

    /** The next track of an FM channel for this listener; excludeHistory skips what they have heard. */
    private static ObjectNode fmNext(Call c, Catalog cat) {
        String tag = String.valueOf(c.text("tagCode"));
        boolean exclude = "true".equals(c.text("excludeHistory"));
        List<Long> ids = new ArrayList<>();
        cat.voices.forEach((id, v) -> {
            for (JsonNode t : v.path("fm")) if (t.asText().equals(tag) || "fmRecommend".equals(tag)) {
                ids.add(id);
                break;
            }
        });
        if (ids.isEmpty()) throw fail(404, "NO_CONTENT", "该电台暂无内容");
        Store.Owner o = c.owner();
        int pos = o.fmPos.getOrDefault(tag, -1);
        int next = (pos + 1) % ids.size();
        for (int i = 1; i <= ids.size(); i++) {
            int k = (pos + i) % ids.size();
            if (!exclude || !o.played(ids.get(k))) {
                next = k;
                break;
            }
        }
        o.fmPos.put(tag, next);
        return cat.voice(ids.get(next), o);
    }

    private static ArrayNode banners(Catalog cat, Store.Owner o, String code) {
        ArrayNode l = arr();
        for (JsonNode b : cat.root.path("banners").path(String.valueOf(code))) {
            ObjectNode ad = obj().put("code", code);
            ad.setAll((ObjectNode) b.deepCopy());
            String ref = b.path("ref").asText("");
            ad.remove("ref");
            ObjectNode item = ref.startsWith("V:") ? cat.voice(Long.parseLong(ref.substring(2)), o)
                    : ref.startsWith("A:") ? cat.album(Long.parseLong(ref.substring(2)), o, false) : null;
            if (item != null) {
                ad.put("targetType", ref.substring(0, 1)).put("targetId", item.path("id").asLong()).set(ref.startsWith("V:") ? "mediaSingleResp" : "albumContent", item);
                if (!ad.has("targetTitle")) ad.set("targetTitle", item.get("title"));
                ad.set("targetSubTitle", item.get("subTitle"));
                ad.put("duration", item.path("duration").asLong());
                if (item.has("coverBackgroundColors")) ad.set("coverBackgroundColors", item.get("coverBackgroundColors"));
            }
            l.add(ad);
        }
        return l;
    }

    /** A VIP ad of the slot; members are not shown VIP ads. */
    static JsonNode vipAd(Catalog cat, Store.Owner o, String code) {
        JsonNode ad = cat.root.path("ads").get(String.valueOf(code));
        return ad == null || o.vip() ? null : ad;
    }

    private static ObjectNode article(Catalog cat, long id) {
        ObjectNode a = cat.articles.get(id).deepCopy();
        ObjectNode m = cat.master(a.path("masterId").asLong());
        if (m != null) a.set("master", m);
        return a;
    }
}
