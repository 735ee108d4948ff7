// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.seltador.ease.server.Catalog.arr;
import static cn.seltador.ease.server.Catalog.obj;
import static cn.seltador.ease.server.EaseServer.fail;

/**
 * Endpoints of the user's own things: favourites, playlists, play logs and history, mood check-ins,
 * sleep reminders, feedback, awards, the dashboard and weekly report worked out from the logged
 * plays, quizzes with their scores, flows with their progress, and scenes earned by finishing one.
 */
final class CareApi {
    private static final DateTimeFormatter MOOD_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private CareApi() {
    }

    static void register(EaseServer s) {
        Store st = s.store;
        Catalog cat = s.catalog;

        // ---- favourite albums ----
        s.on("POST", "/api/favorite/add", c -> {
            long id = c.num(0, "mediaId", "id", "albumId");
            if (!cat.albums.containsKey(id)) throw fail(404, "MEDIA_NOT_FOUND", "专辑不存在");
            c.user().favourites.add(id);
            return true;
        });
        s.on("POST", "/api/favorite/cancel", c -> c.user().favourites.remove(c.num(0, "mediaId", "id", "albumId")));
        s.on("POST", "/api/favorite/albumList", c -> {
            Store.Account a = c.user();
            List<Long> ids = new ArrayList<>(a.favourites);
            java.util.Collections.reverse(ids);
            ArrayNode all = arr();
            ids.forEach(id -> all.add(cat.album(id, a, false)));
            return ContentApi.page(all, c.page(), c.perPage());
        });

        // ---- playlists ----
        s.on("POST", "/api/playlist/create", c -> {
            Store.Account a = c.user();
            Store.Playlist l = new Store.Playlist(st.nextId(), name(c));
            for (JsonNode m : c.json().path("mediaIds")) addTo(cat, l, m.asLong());
            a.playlists.put(l.id, l);
            return playlist(cat, l);
        });
        s.on("GET", "/api/playlist/list", c -> {
            ArrayNode out = arr();
            c.user().playlists.values().forEach(l -> out.add(playlist(cat, l)));
            return out;
        });
        s.on("GET", "/api/playlist/{id}", c -> {
            Store.Account a = c.user();
            ArrayNode medias = arr();
            list(a, c.id("id")).media.forEach(m -> medias.add(cat.voice(m, a)));
            return obj().set("medias", medias);
        });
        s.on("POST", "/api/playlist/{id}/delete", c -> {
            Store.Account a = c.user();
            list(a, c.id("id"));
            return a.playlists.remove(c.id("id")) != null;
        });
        s.on("POST", "/api/playlist/update", c -> {
            Store.Playlist l = list(c.user(), c.num(0, "id"));
            if (c.text("name") != null) l.name = name(c);
            for (JsonNode m : c.json().path("mediaIds")) addTo(cat, l, m.asLong());
            return playlist(cat, l);
        });
        s.on("POST", "/api/playlist/addMedia", c -> {
            Store.Playlist l = list(c.user(), c.num(0, "id", "playlistId"));
            addTo(cat, l, c.num(0, "mediaId"));
            return playlist(cat, l);
        });
        s.on("POST", "/api/playlist/removeMedia", c -> {
            Store.Playlist l = list(c.user(), c.num(0, "id", "playlistId"));
            if (!l.media.remove(Long.valueOf(c.num(0, "mediaId")))) throw fail(404, "NOT_IN_PLAYLIST", "该内容不在听单中");
            return playlist(cat, l);
        });
        s.on("GET", "/api/playlist/exists/{mediaId}", c -> {
            Store.Account a = c.account();
            return a != null && a.inPlaylist(c.id("mediaId"));
        });

        // ---- plays ----
        s.on("POST", "/api/play/log", c -> {
            long id = c.num(0, "mediaId", "voiceId", "id");
            if (!cat.voices.containsKey(id)) throw fail(404, "MEDIA_NOT_FOUND", "内容不存在");
            c.owner().play(id, Store.now(), c.text("startedAt", "sessionId"), c.num(0, "playedTo", "position", "playTo", "time"));
            return true;
        });
        s.on("POST", "/api/play/log/batch", c -> {
            JsonNode logs = c.json().isArray() ? c.json() : c.json().path("mediaLogs");
            Store.Owner o = c.owner();
            for (JsonNode l : logs) {
                long id = l.path("mediaId").asLong(l.path("voiceId").asLong());
                if (!cat.voices.containsKey(id)) continue;
                String start = l.hasNonNull("startedAt") ? l.get("startedAt").asText() : null;
                long at = Store.now();
                try {
                    if (start != null) at = Instant.parse(start).toEpochMilli();
                } catch (RuntimeException e) {
                    // keep the time of the report
                }
                o.play(id, at, start, l.path("playedTo").asLong(l.path("position").asLong()));
            }
            return true;
        });
        s.on("POST", "/api/play/log/leave/reason", c -> {
            if (c.json().isMissingNode()) throw fail(400, "BAD_REQUEST", "缺少原因");
            st.logs.add(obj().put("kind", "leaveReason").put("at", Store.now()).set("body", c.json()));
            return true;
        });
        s.on("POST", "/api/play/history/page", c -> {
            Store.Account a = c.user();
            List<Long> ids = new ArrayList<>();
            for (int i = a.plays.size() - 1; i >= 0; i--) if (!ids.contains(a.plays.get(i).mediaId)) ids.add(a.plays.get(i).mediaId);
            ArrayNode all = arr();
            ids.forEach(id -> all.add(cat.voice(id, a)));
            return ContentApi.page(all, c.page(), c.perPage());
        });

        // ---- mood check-ins ----
        s.on("POST", "/api/clockIn/report", c -> {
            Store.Owner o = c.owner();
            LocalDate d = date(c.text("clockInTime"), Store.today());
            if (c.text("clockInType") == null && c.text("clockInContent") == null) throw fail(400, "BAD_REQUEST", "请选择心情");
            ObjectNode m = mood(st, o, d);
            if (c.text("clockInType") != null) m.put("type", c.num(0, "clockInType"));
            if (c.text("clockInContent") != null) m.put("content", c.text("clockInContent"));
            m.put("at", Store.now());
            return moodOut(o, d);
        });
        s.on("POST", "/api/clockIn/reportClockInContent", c -> {
            Store.Owner o = c.owner();
            LocalDate d = date(c.text("clockInTime"), Store.today());
            ObjectNode m = o.moods.get(d);
            if (m == null) throw fail(404, "NOT_CLOCKED_IN", "当天还没有打卡");
            String text = c.text("clockInContent");
            if (text == null || text.isEmpty()) m.remove("content");
            else m.put("content", text);
            return moodOut(o, d);
        });
        s.on("POST", "/api/clockIn/deleteClockIn", c -> {
            if (c.owner().moods.remove(date(c.text("clockInTime"), Store.today())) == null) throw fail(404, "NOT_CLOCKED_IN", "当天还没有打卡");
            return true;
        });
        s.on("POST", "/api/clockIn/detail", c -> {
            Store.Owner o = c.owner();
            LocalDate today = Store.today();
            LocalDate from = date(c.text("startDate", "start", "startTime", "beginDate", "from"), today.withDayOfMonth(1));
            LocalDate to = date(c.text("endDate", "end", "endTime", "to"), from.plusMonths(1).minusDays(1));
            ArrayNode l = arr();
            o.moods.subMap(from, true, to, true).keySet().forEach(d -> l.add(moodOut(o, d)));
            return l;
        });
        s.on("GET", "/api/clockIn/isClockIn", c -> {
            ObjectNode m = c.owner().moods.get(Store.today());
            return m != null && m.has("type");
        });
        s.on("POST", "/api/daily/clockIn/v2/create/batch", c -> {
            Store.Owner o = c.owner();
            JsonNode reqs = c.json().isArray() ? c.json() : c.json().path("createReqs");
            for (JsonNode r : reqs) {
                String t = r.path("clockInDateTime").asText("");
                LocalDateTime at = t.length() >= 19 ? LocalDateTime.parse(t.substring(0, 19), MOOD_TIME) : LocalDateTime.now(Store.ZONE);
                ObjectNode m = mood(st, o, at.toLocalDate());
                m.put("type", r.path("clockInType").asInt()).put("at", at.atZone(Store.ZONE).toInstant().toEpochMilli());
                if (r.hasNonNull("clockInContent")) m.put("content", r.get("clockInContent").asText());
            }
            return true;
        });

        // ---- sleep reminder ----
        s.on("POST", "/api/fallAsleepReminder/report", c -> {
            String time = c.text("wakeUpTime");
            try {
                LocalTime.parse(String.valueOf(time));
            } catch (RuntimeException e) {
                throw fail(400, "TIME_INVALID", "起床时间不正确");
            }
            Store.Owner o = c.owner();
            o.reminder = obj().put("wakeUpTime", time).put("sleepType", c.num(0, "sleepType"));
            return o.reminder;
        });
        s.on("GET", "/api/fallAsleepReminder/detail", c -> c.owner().reminder);
        s.on("GET", "/api/fallAsleepReminder/imgDetail", c -> cat.root.path("reminderDialog"));

        // ---- feedback ----
        s.on("POST", "/api/memberInfo/feedback", c -> {
            String content = c.text("content");
            if (content == null || content.trim().isEmpty()) throw fail(400, "CONTENT_EMPTY", "请填写反馈内容");
            ArrayNode pics = arr();
            if (c.contentType().startsWith("multipart/")) {
                for (Media.Part p : Media.parts(c.contentType(), c.body)) if (p.fileName != null && p.data.length > 0) pics.add(Media.keep(s, p));
            }
            Store.Account a = c.account();
            ObjectNode f = obj().put("contact", c.text("contact")).put("content", content).put("at", Store.now())
                    .put("owner", a != null ? a.phone : c.device().id);
            f.set("pictures", pics);
            st.feedback.add(f);
            return "感谢您的反馈";
        });

        // ---- awards and reports ----
        s.on("GET", "/api/member/award/list", c -> {
            ArrayNode l = arr();
            for (JsonNode a : cat.root.path("awards")) l.add(award(cat, c.owner(), a, false));
            return l;
        });
        s.on("GET", "/api/member/award/detail/{code}", c -> award(cat, c.owner(), awardDef(cat, c.p("code")), true));
        s.on("GET", "/api/member/award/tryClaim/{code}", c -> {
            Store.Owner o = c.owner();
            JsonNode def = awardDef(cat, c.p("code"));
            if (!cat.earned(o, def)) throw fail(400, "AWARD_NOT_REACHED", "还没有达成这个成就");
            o.claimed.add(c.p("code"));
            return award(cat, o, def, true);
        });
        s.on("GET", "/api/member/report/latest", c -> {
            Store.Owner o = c.owner();
            long seconds = 0;
            int sleep = 0, relax = 0;
            for (Store.Play p : o.plays) {
                seconds += cat.seconds(p);
                if (!cat.completed(p)) continue;
                if (cat.label(p, "betterSleep")) sleep++;
                if (cat.label(p, "relax")) relax++;
            }
            JsonNode latest = null;
            long when = -1;
            for (JsonNode a : cat.root.path("awards")) {
                ObjectNode out = award(cat, o, a, false);
                Long at = o.awardedAt.get(a.path("code").asText());
                if (at != null && at >= when) {
                    when = at;
                    latest = out;
                }
            }
            return obj().put("practiceTotalTime", Math.round(seconds / 60.0)).put("continuePracticeDay", cat.streak(o))
                    .put("betterSleepPracticeCount", sleep).put("relaxPracticeCount", relax).set("latestAward", latest);
        });
        s.on("GET", "/api/member/report/weekly", c -> weekly(c, cat));

        // ---- quizzes ----
        s.on("GET", "/api/member/course/evaluation/{courseId}/detail", c -> quiz(evaluation(cat, c.id("courseId"))));
        s.on("GET", "/api/member/course/evaluation/{courseId}/init", c -> {
            Store.Attempt t = new Store.Attempt(st.nextId(), evaluation(cat, c.id("courseId")), c.owner());
            st.attempts.put(t.id, t);
            return obj().put("id", t.id).set("evaluation", quiz(t.evaluation));
        });
        s.on("POST", "/api/member/course/evaluation/{testId}/question/answer", c -> {
            Store.Attempt t = attempt(st, c);
            long q = c.num(0, "questionId");
            boolean known = false;
            for (JsonNode question : t.evaluation.path("questions")) known |= question.path("id").asLong() == q;
            if (!known) throw fail(404, "QUESTION_NOT_FOUND", "题目不存在");
            t.answers.put(q, c.text("answer"));
            return true;
        });
        s.on("POST", "/api/member/course/evaluation/{testId}/finish", c -> {
            Store.Attempt t = attempt(st, c);
            if (t.answers.isEmpty()) throw fail(400, "NOT_ANSWERED", "请先完成测评");
            int score = 0;
            for (JsonNode q : t.evaluation.path("questions")) score += score(q, t.answers.get(q.path("id").asLong()));
            JsonNode best = null;
            for (JsonNode r : t.evaluation.path("results")) {
                if (score >= r.path("min").asInt() && (best == null || r.path("min").asInt() > best.path("min").asInt())) best = r;
            }
            t.result = obj().put("id", t.id).put("evaluationId", t.evaluation.path("id").asLong()).put("score", score);
            if (best != null) t.result.put("text", best.path("text").asText()).put("fontColor", best.path("fontColor").asText("#FF000000")).set("bgImg", best.get("bgImg"));
            return t.result;
        });
        s.on("GET", "/api/member/course/evaluation/{courseId}/last/finished", c -> {
            JsonNode e = evaluation(cat, c.id("courseId"));
            Store.Owner o = c.owner();
            ObjectNode last = null;
            for (Store.Attempt t : st.attempts.values()) {
                if (t.owner == o && t.evaluation == e && t.result != null && (last == null || t.id > last.path("id").asLong())) last = t.result;
            }
            return last;
        });

        // ---- flows and their reward scenes ----
        // By flow id: the flow, which the user now follows. By track id (the player's banner): the
        // flow that recommends the track or trains its label, if any.
        s.on("GET", "/api/flow/{id}", c -> {
            long id = c.id("id");
            ObjectNode f = cat.flows.get(id);
            if (f != null) {
                c.owner().flowsJoined.putIfAbsent(id, Store.now());
                return flow(cat, f, c.owner());
            }
            ObjectNode v = cat.voices.get(id);
            if (v == null) throw fail(404, "FLOW_NOT_FOUND", "流程不存在");
            for (ObjectNode g : cat.flows.values()) {
                if (Catalog.strings(g.path("recommend")).contains("V:" + id)) return flow(cat, g, c.owner());
            }
            for (ObjectNode g : cat.flows.values()) {
                if (v.path("betterSleep".equals(g.path("labelCode").asText()) ? "isBetterSleep" : "isRelax").asBoolean()) return flow(cat, g, c.owner());
            }
            return null;
        });
        s.on("GET", "/api/flow/{id}/next", c -> {
            List<Long> ids = new ArrayList<>(cat.flows.keySet());
            int next = ids.indexOf(c.id("id")) + 1;
            return next < ids.size() ? flow(cat, cat.flows.get(ids.get(next)), c.owner()) : null;
        });
        s.on("GET", "/api/newScenes/scenesDetail/v1", c -> scenes(cat, c.owner()));
        s.on("GET", "/api/newScenes/scenesReward/{flowId}", c -> {
            ObjectNode f = cat.flows.get(c.id("flowId"));
            if (f == null) throw fail(404, "FLOW_NOT_FOUND", "流程不存在");
            ArrayNode l = arr();
            f.path("rewardScenes").forEach(id -> l.add(Catalog.open(cat.scenes.get(id.asLong()))));
            return l;
        });
        s.on("POST", "/api/newScenes/receiveReward", c -> {
            Store.Owner o = c.owner();
            ObjectNode f = cat.flows.get(c.num(0, "flowId"));
            long scene = c.num(0, "scenesId", "sceneId");
            if (f == null) throw fail(404, "FLOW_NOT_FOUND", "流程不存在");
            boolean reward = false;
            for (JsonNode id : f.path("rewardScenes")) reward |= id.asLong() == scene;
            if (!reward) throw fail(404, "SCENE_NOT_FOUND", "没有这个奖励");
            if (flowDays(cat, o, f) < f.path("continueDay").asInt()) throw fail(400, "FLOW_NOT_FINISHED", "完成流程后才能领取");
            o.scenes.add(scene);
            return scenes(cat, o);
        });
    }

    private static String name(Call c) {
        String n = c.text("name");
        if (n == null || n.trim().isEmpty() || n.trim().length() > 20) throw fail(400, "NAME_INVALID", "听单名称需为1-20个字");
        return n.trim();
    }

    private static void addTo(Catalog cat, Store.Playlist l, long mediaId) {
        if (!cat.voices.containsKey(mediaId)) throw fail(404, "MEDIA_NOT_FOUND", "内容不存在");
        if (l.media.contains(mediaId)) throw fail(400, "ALREADY_IN_PLAYLIST", "已在听单中");
        l.media.add(mediaId);
    }

    private static Store.Playlist list(Store.Account a, long id) {
        Store.Playlist l = a.playlists.get(id);
        if (l == null) throw fail(404, "PLAYLIST_NOT_FOUND", "听单不存在");
        return l;
    }

    private static ObjectNode playlist(Catalog cat, Store.Playlist l) {
        // The cover is that of the latest track added.
        String img = l.media.isEmpty() ? cat.root.path("settings").path("playlistCover").asText() : cat.voices.get(l.media.get(l.media.size() - 1)).path("cover").asText();
        return obj().put("id", l.id).put("name", l.name).put("count", l.media.size()).put("imgUrl", img);
    }

    private static LocalDate date(String text, LocalDate def) {
        try {
            return text == null || text.length() < 10 ? def : LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            throw fail(400, "DATE_INVALID", "日期不正确: " + text);
        }
    }

    private static ObjectNode mood(Store st, Store.Owner o, LocalDate d) {
        if (d.isAfter(Store.today())) throw fail(400, "DATE_INVALID", "不能为以后的日子打卡");
        return o.moods.computeIfAbsent(d, k -> obj().put("id", st.nextId()));
    }

    private static ObjectNode moodOut(Store.Owner o, LocalDate d) {
        ObjectNode m = o.moods.get(d);
        return obj().put("id", m.path("id").asLong()).put("clockInTime", d.toString()).put("clockInType", m.path("type").asInt())
                .put("clockInAtTime", MOOD_TIME.format(Instant.ofEpochMilli(m.path("at").asLong()).atZone(Store.ZONE)))
                .put("userId", o instanceof Store.Account ? ((Store.Account) o).uid : 0)
                .put("clockInContent", m.hasNonNull("content") ? m.get("content").asText() : null);
    }

    private static JsonNode awardDef(Catalog cat, String code) {
        for (JsonNode a : cat.root.path("awards")) if (a.path("code").asText().equals(code)) return a;
        throw fail(404, "AWARD_NOT_FOUND", "成就不存在");
    }

    private static ObjectNode award(Catalog cat, Store.Owner o, JsonNode def, boolean withMedia) {
        String code = def.path("code").asText();
        boolean earned = cat.earned(o, def);
        if (earned) o.awardedAt.putIfAbsent(code, Store.now());
        ObjectNode a = Catalog.open(def).put("hadAwarded", earned).put("hadClaimed", o.claimed.contains(code));
        if (withMedia) a.set("recommendedMedias", cat.contents(Catalog.strings(def.path("recommend")), o));
        return a;
    }

    /** Last week's (Monday to Sunday) report from the owner's plays: the week the app's report names. */
    private static ObjectNode weekly(Call c, Catalog cat) {
        Store.Owner o = c.owner();
        LocalDate monday = Store.today().with(DayOfWeek.MONDAY).minusWeeks(1);
        long[] daySeconds = new long[7];
        Map<String, Integer> labels = new LinkedHashMap<>(), sleepLabels = new LinkedHashMap<>();
        Map<Integer, Integer> relaxDays = new HashMap<>(), relaxHours = new HashMap<>();
        Map<Long, Integer> sleepMedia = new HashMap<>();
        int total = 0, sleep = 0, relax = 0;
        for (Store.Play p : o.plays) {
            LocalDateTime at = Instant.ofEpochMilli(p.at).atZone(Store.ZONE).toLocalDateTime();
            int day = (int) (at.toLocalDate().toEpochDay() - monday.toEpochDay());
            if (day < 0 || day > 6) continue;
            daySeconds[day] += cat.seconds(p);
            total++;
            for (JsonNode t : cat.voices.get(p.mediaId).path("tallies")) {
                String name = cat.tallies.get(t.asLong()).path("name").asText();
                labels.merge(name, 1, Integer::sum);
                if (cat.label(p, "betterSleep")) sleepLabels.merge(name, 1, Integer::sum);
            }
            if (cat.label(p, "betterSleep")) {
                sleep++;
                sleepMedia.merge(p.mediaId, 1, Integer::sum);
            }
            if (cat.label(p, "relax")) {
                relax++;
                relaxDays.merge(day, 1, Integer::sum);
                relaxHours.merge(at.getHour(), 1, Integer::sum);
            }
        }
        ObjectNode r = obj().put("id", monday.get(IsoFields.WEEK_BASED_YEAR) * 100L + monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        long seconds = 0;
        ArrayNode perDay = r.putArray("practiceTimesOfDay");
        for (long d : daySeconds) {
            perDay.add(Math.round(d / 60.0));
            seconds += d;
        }
        r.put("totalPracticeTime", Math.round(seconds / 60.0));
        r.set("improvedLabels", labelCounts(labels, total));
        if (relax > 0) {
            int day = top(relaxDays), hour = top(relaxHours);
            r.set("relaxMoment", obj().put("ofWeek", WEEKDAYS[day]).put("ofDay", partOfDay(hour)).put("atHour", hour));
        }
        if (sleep > 0) {
            long fav = top(sleepMedia);
            r.set("betterSleepFav", obj().put("count", sleep).set("labelCounts", labelCounts(sleepLabels, sleep)));
            ((ObjectNode) r.get("betterSleepFav")).set("favMedia", cat.content("V:" + fav, o));
        }
        String like = sleep == 0 && relax == 0 ? null : sleep >= relax ? "betterSleep" : "relax";
        r.put("moreLike", like).set("popUpImg", cat.root.path("settings").get("reportPopUpImg"));
        return obj().<ObjectNode>set("report", r).set("recommendedMedias", ContentApi.recommend(c, cat, false, false));
    }

    private static ArrayNode labelCounts(Map<String, Integer> counts, int total) {
        ArrayNode l = arr();
        counts.forEach((name, n) -> l.add(obj().put("name", name).put("count", n).put("percent", Math.round(n * 1000.0 / total) / 10.0)));
        return l;
    }

    private static <K> K top(Map<K, Integer> counts) {
        K best = null;
        for (Map.Entry<K, Integer> e : counts.entrySet()) if (best == null || e.getValue() > counts.get(best)) best = e.getKey();
        return best;
    }

    private static String partOfDay(int hour) {
        return hour < 4 ? "夜间" : hour < 6 ? "凌晨" : hour < 9 ? "清晨" : hour < 12 ? "上午" : hour < 14 ? "午间" : hour < 16 ? "下午" : hour < 19 ? "黄昏" : "夜间";
    }

    /** A course's quiz by course id, or the quiz by its own id. */
    private static JsonNode evaluation(Catalog cat, long id) {
        for (JsonNode e : cat.evaluations.values()) if (e.path("courseId").asLong() == id) return e;
        JsonNode e = cat.evaluations.get(id);
        if (e == null) throw fail(404, "EVALUATION_NOT_FOUND", "测评不存在");
        return e;
    }

    /** The quiz as the app gets it: without the scores of the answers. */
    private static ObjectNode quiz(JsonNode e) {
        ObjectNode q = Catalog.open(e);
        for (JsonNode question : q.path("questions")) {
            ((ObjectNode) question).remove("ranges");
            question.path("answers").forEach(a -> ((ObjectNode) a).remove("score"));
            question.path("nestedAnswers").forEach(n -> n.path("answers").forEach(a -> ((ObjectNode) a).remove("score")));
        }
        return q;
    }

    private static Store.Attempt attempt(Store st, Call c) {
        Store.Attempt t = st.attempts.get(c.id("testId"));
        if (t == null || t.owner != c.owner()) throw fail(404, "EVALUATION_NOT_FOUND", "测评不存在");
        if (t.result != null) throw fail(400, "EVALUATION_FINISHED", "测评已完成");
        return t;
    }

    /** Points of one answer: a time scores by the range it falls in, choices ("A|B") by the answers chosen. */
    static int score(JsonNode q, String answer) {
        if (answer == null || answer.isEmpty()) return 0;
        int score = 0;
        if (q.has("ranges")) {
            String[] hm = answer.split(":");
            int minutes = Integer.parseInt(hm[0].trim()) * 60 + (hm.length > 1 ? Integer.parseInt(hm[1].trim()) : 0);
            for (JsonNode r : q.path("ranges")) {
                if (minutes >= minutes(r.get(0).asText()) && minutes < minutes(r.get(1).asText())) score += r.get(2).asInt();
            }
            return score;
        }
        List<JsonNode> answers = new ArrayList<>();
        q.path("answers").forEach(answers::add);
        q.path("nestedAnswers").forEach(n -> n.path("answers").forEach(answers::add));
        for (String part : answer.split("\\|")) {
            for (int i = 0; i < answers.size(); i++) {
                if (part.equals(answers.get(i).path("description").asText()) || part.equals(String.valueOf(i))) {
                    score += answers.get(i).path("score").asInt();
                    break;
                }
            }
        }
        return score;
    }

    private static int minutes(String hm) {
        String[] p = hm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static ObjectNode flow(Catalog cat, ObjectNode src, Store.Owner o) {
        ObjectNode f = Catalog.open(src);
        f.set("recommendedMedias", cat.contents(Catalog.strings(src.path("recommend")), o));
        return f;
    }

    /**
     * Days since joining on which the owner did the flow's daily listens of its label (or, counting, all listens).
     * A listen counts from its logged start: the app reports how far a voice went only as the next one starts, so
     * the listen that completes a flow is not yet reported when its reward is claimed.
     */
    static int flowDays(Catalog cat, Store.Owner o, JsonNode f) {
        Long joined = o.flowsJoined.get(f.path("id").asLong());
        if (joined == null) return 0;
        String label = f.path("labelCode").asText();
        Map<LocalDate, Integer> perDay = new HashMap<>();
        int all = 0;
        for (Store.Play p : o.plays) {
            if (p.at < joined || !cat.label(p, label)) continue;
            perDay.merge(Store.day(p.at), 1, Integer::sum);
            all++;
        }
        if (f.path("listenCountTotal").asInt() > 0) {
            return all >= f.path("listenCountTotal").asInt() ? f.path("continueDay").asInt() : 0;
        }
        int days = 0;
        for (int n : perDay.values()) if (n >= f.path("listenCountPerDay").asInt(1)) days++;
        return days;
    }

    /** The scenes the owner can pick: all but reward scenes, and the reward scenes they earned. */
    private static ArrayNode scenes(Catalog cat, Store.Owner o) {
        ArrayNode l = arr();
        cat.scenes.forEach((id, sc) -> {
            if (!"CHARGE".equals(sc.path("type").asText()) || o.scenes.contains(id)) l.add(Catalog.open(sc));
        });
        return l;
    }
}
