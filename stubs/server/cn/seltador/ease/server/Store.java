// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * The server's memory: accounts and their tokens, devices used as guests, SMS codes, gift codes and
 * payment orders, and per owner (account or device) the plays, favourites, playlists, moods and the
 * rest of the user's state. All access happens under the server's lock.
 */
final class Store {
    /** Days, weeks and dates are counted in the app's home zone, as its date formats are. */
    static final ZoneId ZONE = ZoneId.of("GMT+8");
    static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final SecureRandom RANDOM = new SecureRandom();

    final Catalog catalog;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    /** phone + purpose -> code and its expiry. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, GiftCode> giftCodes = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Long, Attempt> attempts = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    /** Tracks with a moment worth an aha card (the backend's editors mark them). */
    final Set<Long> ahaMedia = new HashSet<>();
    final List<JsonNode> feedback = new ArrayList<>();
    final List<JsonNode> logs = new ArrayList<>();
    private long nextId = 1000;
    int nextUid = 10001;

    Store(Catalog catalog) {
        this.catalog = catalog;
    }

    long nextId() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** The account of the phone, created (registered) on first use. */
    Account account(String phone) {
        return accounts.computeIfAbsent(phone, p -> {
            Account a = new Account(p, nextUid++);
            // Every account starts with its liked list, which the app shows first and never edits.
            long liked = nextId();
            a.playlists.put(liked, new Playlist(liked, "我喜欢的"));
            EaseServer.log("registered account " + a.uid + " for " + p);
            return a;
        });
    }

    Device device(String id) {
        return devices.computeIfAbsent(id, Device::new);
    }

    String newToken(Account a) {
        String t = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(t, a);
        return t;
    }

    /** Sends (logs) a fresh random code for the phone; the sign-in stand-in for an SMS gateway. */
    void sendCode(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) throw EaseServer.fail(400, "PHONE_INVALID", "手机号格式不正确");
        String code = random(4);
        codes.put(phone + "/" + purpose, new String[]{code, String.valueOf(now() + TimeUnit.MINUTES.toMillis(5))});
        lastCodes.put(phone, code);
        EaseServer.log("SMS code for " + phone + " (" + purpose + "): " + code);
    }

    /** Checks and uses up the code; a wrong or expired code is refused in the shape the app reads. */
    void checkCode(String phone, String purpose, String code) {
        String[] c = codes.get(phone + "/" + purpose);
        if (c == null || Long.parseLong(c[1]) < now() || !c[0].equals(code)) {
            throw EaseServer.fail(400, "VERIFY_CODE_ERROR", "验证码错误");
        }
        codes.remove(phone + "/" + purpose);
    }

    void addVip(Owner o, int days) {
        o.vipEnd = Math.max(o.vipEnd, now()) + days * DAY;
    }

    String newGiftCode(Account owner, int days) {
        String code;
        do code = random(10); while (giftCodes.containsKey(code));
        giftCodes.put(code, new GiftCode(code, days));
        if (owner != null) owner.giftCodes.add(code);
        return code;
    }

    Order newOrder(Owner owner, long cardId, String channel) {
        JsonNode card = catalog.card(cardId);
        if (card == null || card.path("actualPrice").asInt() == 0) throw EaseServer.fail(404, "CARD_NOT_FOUND", "会员卡不存在");
        Order o = new Order("EO" + now() + random(4), owner, card, channel);
        orders.put(o.no, o);
        EaseServer.log("order " + o.no + " created (" + channel + ", card " + cardId + "), unpaid");
        return o;
    }

    boolean pay(String no) {
        Order o = orders.get(no);
        if (o == null || o.paid) return false;
        o.paid = true;
        grantCard(o.owner, o.card);
        if (o.owner instanceof Account && o.card.path("type").asText().equals("CONTINUITY")) {
            Account a = (Account) o.owner;
            a.contract = EaseServer.JSON.createObjectNode().put("id", nextId()).put("name", o.card.path("name").asText())
                    .put("nextDeductTime", Catalog.DATE_TIME.format(java.time.Instant.ofEpochMilli(a.vipEnd)));
        }
        EaseServer.log("order " + no + " paid");
        return true;
    }

    void grantCard(Owner o, JsonNode card) {
        addVip(o, card.path("days").asInt(30));
        if (o instanceof Account && card.path("type").asText().equals("FAMILY")) {
            ((Account) o).familyNum = card.path("cardInfo").path("familyNum").asInt(2);
        }
    }

    /** One listen the app reported: a track, when it started and how far it got. */
    static final class Play {
        final long mediaId;
        final long at;
        final String start;
        long playedTo;

        Play(long mediaId, long at, String start, long playedTo) {
            this.mediaId = mediaId;
            this.at = at;
            this.start = start;
            this.playedTo = playedTo;
        }
    }

    /** Someone the server keeps state for: a signed-in account, or a device used without signing in. */
    static class Owner {
        long vipEnd;
        final List<Play> plays = new ArrayList<>();
        final TreeMap<LocalDate, ObjectNode> moods = new TreeMap<>();
        ObjectNode reminder;
        final Set<Long> favourites = new LinkedHashSet<>();
        final Map<Long, Playlist> playlists = new LinkedHashMap<>();
        final Map<String, Long> awardedAt = new HashMap<>();
        final Set<String> claimed = new HashSet<>();
        final Map<Long, Long> unlocks = new HashMap<>();
        final Set<Long> unlockAllowed = new HashSet<>();
        final Set<Long> popped = new HashSet<>();
        final Map<Long, Long> flowsJoined = new LinkedHashMap<>();
        final Set<Long> scenes = new HashSet<>();
        final Map<String, Integer> fmPos = new HashMap<>();
        final List<String> giftCodes = new ArrayList<>();
        final Set<String> rewardOffers = new HashSet<>();
        final List<Long> shares = new ArrayList<>();
        boolean freeCard;
        boolean birthdayGift;
        LocalDate popupDay;

        /** When VIP ends (epoch ms); a family member's VIP lasts as long as the card holder's. */
        long vipUntil() {
            return vipEnd;
        }

        boolean vip() {
            return vipUntil() > now();
        }

        boolean played(long mediaId) {
            for (Play p : plays) if (p.mediaId == mediaId) return true;
            return false;
        }

        boolean inPlaylist(long mediaId) {
            for (Playlist l : playlists.values()) if (l.media.contains(mediaId)) return true;
            return false;
        }

        /**
         * Records a listen. A later report of the same listen moves it on: the same start, or without
         * one, the same track within half an hour at a later position (an earlier one is a new listen).
         */
        void play(long mediaId, long at, String start, long playedTo) {
            for (int i = plays.size() - 1; i >= 0 && i >= plays.size() - 20; i--) {
                Play p = plays.get(i);
                boolean same = start != null ? start.equals(p.start)
                        : p.start == null && at - p.at < TimeUnit.MINUTES.toMillis(30) && playedTo > p.playedTo;
                if (p.mediaId == mediaId && same) {
                    p.playedTo = Math.max(p.playedTo, playedTo);
                    return;
                }
            }
            plays.add(new Play(mediaId, at, start, playedTo));
        }
    }

    static final class Account extends Owner {
        String phone;
        final int uid;
        final long registered = now();
        String name;
        String avatar;
        String sex;
        Long birthday;
        String umid;
        int familyNum;
        Account familyMaster;
        final List<Account> members = new ArrayList<>();
        ObjectNode contract;
        ObjectNode extra = EaseServer.JSON.createObjectNode();

        @Override
        long vipUntil() {
            return Math.max(vipEnd, familyMaster == null ? 0 : familyMaster.vipEnd);
        }

        Account(String phone, int uid) {
            this.phone = phone;
            this.uid = uid;
            this.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    static final class Device extends Owner {
        final String id;
        final long firstSeen = now();
        final Set<LocalDate> days = new HashSet<>();
        final ObjectNode info = EaseServer.JSON.createObjectNode();

        Device(String id) {
            this.id = id;
        }
    }

    static final class Playlist {
        final long id;
        String name;
        final List<Long> media = new ArrayList<>();

        Playlist(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class GiftCode {
        final String code;
        final int days;
        boolean used;

        GiftCode(String code, int days) {
            this.code = code;
            this.days = days;
        }
    }

    /** A payment order; it stays unpaid unless a test pays it through the server object. */
    static final class Order {
        final String no;
        final Owner owner;
        final JsonNode card;
        final String channel;
        boolean paid;

        Order(String no, Owner owner, JsonNode card, String channel) {
            this.no = no;
            this.owner = owner;
            this.card = card;
            this.channel = channel;
        }
    }

    /** One run through a quiz: the answers given so far and, once finished, its result. */
    static final class Attempt {
        final long id;
        final JsonNode evaluation;
        final Owner owner;
        final Map<Long, String> answers = new LinkedHashMap<>();
        ObjectNode result;

        Attempt(long id, JsonNode evaluation, Owner owner) {
            this.id = id;
            this.evaluation = evaluation;
            this.owner = owner;
        }
    }
}
