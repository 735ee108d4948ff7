// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static cn.seltador.ease.server.Catalog.arr;
import static cn.seltador.ease.server.Catalog.obj;
import static cn.seltador.ease.server.EaseServer.fail;

/**
 * Endpoints of accounts (SMS sign-in, profile), devices (activation, A/B groups, logs, push token)
 * and membership (cards, orders that stay unpaid, free cards, family cards, contracts, gift codes,
 * birthday gifts, unlocks): nothing here grants VIP unless a test granted it on the server object.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(EaseServer s) {
        Store st = s.store;
        Catalog cat = s.catalog;

        // ---- sign-in ----
        s.on("POST", "/api/sms/sendVerifyCode/{phone}", c -> {
            st.sendCode(c.p("phone"), "LOGIN");
            return true;
        });
        s.on("POST", "/api/sms/newSendVerifyCode/{phone}/FAMILY", c -> {
            c.user();
            st.sendCode(c.p("phone"), "FAMILY");
            return true;
        });
        s.on("POST", "/api/login/loginByPhone", c -> {
            String phone = c.text("phoneNo");
            st.checkCode(phone, "LOGIN", c.text("verifyCode"));
            Store.Account a = st.account(phone);
            return profile(a, st.newToken(a));
        });
        s.on("POST", "/api/login/connectPhoneV2", c -> {
            Store.Account a = c.user();
            // The bind screen sends {"bindPhoneReq":{phone, verifyCode}} and reads a plain true back.
            JsonNode req = c.json().path("bindPhoneReq");
            String phone = req.isMissingNode() ? c.text("phoneNo") : req.path("phone").asText(null);
            st.checkCode(phone, "LOGIN", req.isMissingNode() ? c.text("verifyCode") : req.path("verifyCode").asText(null));
            Store.Account other = st.accounts.get(phone);
            if (other != null && other != a) throw fail(400, "PHONE_BOUND", "该手机号已绑定其他账号");
            st.accounts.remove(a.phone);
            a.phone = phone;
            st.accounts.put(phone, a);
            return req.isMissingNode() ? profile(a, c.token()) : (Object) true;
        });
        // No WeChat or carrier service answers here: those sign-ins are refused, SMS sign-in works.
        s.on("POST", "/api/login/loginByWeChatCode", c -> {
            throw fail(400, "WECHAT_LOGIN_UNAVAILABLE", "微信登录不可用，请使用手机号登录");
        });
        s.on("POST", "/api/fast/phone/login", c -> {
            throw fail(400, "FAST_LOGIN_UNAVAILABLE", "一键登录不可用，请使用验证码登录");
        });

        // ---- profile ----
        s.on("POST", "/api/memberInfo/myInfo", c -> profile(c.user(), c.token()));
        s.on("POST", "/api/memberInfo/editMyInfo", c -> {
            Store.Account a = c.user();
            String type = c.text("editType"), value = c.text("editValue");
            if (value == null) throw fail(400, "BAD_REQUEST", "缺少修改内容");
            switch (String.valueOf(type)) {
                case "nick_name":
                    if (value.trim().isEmpty() || value.length() > 20) throw fail(400, "NAME_INVALID", "昵称需为1-20个字");
                    a.name = value.trim();
                    break;
                case "sex":
                    if (!value.matches("UNKNOWN|MALE|FEMALE")) throw fail(400, "SEX_INVALID", "性别不正确");
                    a.sex = value;
                    break;
                case "birthday":
                    a.birthday = LocalDate.parse(value.split("[ T]")[0], DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay(Store.ZONE).toInstant().toEpochMilli();
                    break;
                default:
                    throw fail(400, "BAD_REQUEST", "不支持的修改项");
            }
            return profile(a, c.token());
        });
        EaseServer.Handler update = c -> {
            Store.Account a = c.user();
            c.json().fields().forEachRemaining(e -> a.extra.set(e.getKey(), e.getValue()));
            if (c.text("umid") != null) a.umid = c.text("umid");
            return true;
        };
        s.on("POST", "/api/memberInfo/update", update);
        s.on("POST", "/api/memberInfo/avatar", c -> {
            Store.Account a = c.user();
            for (Media.Part p : Media.parts(c.contentType(), c.body)) {
                if ("avatar".equals(p.name) && p.data.length > 0) a.avatar = Media.keep(s, p);
            }
            if (a.avatar == null) throw fail(400, "NO_IMAGE", "没有收到头像图片");
            return a.avatar;
        });

        // ---- device ----
        s.on("GET", "/api/device/user/upsert", c -> {
            Store.Device d = c.device();
            d.days.add(Store.today());
            return obj().put("deviceId", d.id).put("firstSeen", d.firstSeen);
        });
        s.on("GET", "/api/device/user/retain", c -> {
            Store.Device d = c.device();
            d.days.add(Store.today());
            return d.days.size();
        });
        s.on("POST", "/api/device/user/abTest/create", c -> {
            Store.Device d = c.device();
            ObjectNode groups = obj();
            // A device stays in the same group of each test: the group comes from its id.
            for (JsonNode t : cat.root.path("abTests")) {
                groups.put(t.asText(), Math.floorMod((d.id + t.asText()).hashCode(), 2) == 0 ? "A" : "B");
            }
            d.info.set("abTests", groups);
            return groups;
        });
        s.on("POST", "/api/device/user/abTest/tag/create", c -> {
            c.device().info.set("tags", c.json().path("codes"));
            return true;
        });
        s.on("POST", "/api/device/user/questionnaire/create", c -> {
            c.device().info.set("questionnaire", c.json());
            return true;
        });
        s.on("POST", "/api/questionnaire/submit/{menuId}", c -> {
            c.device().info.put("menuId", c.p("menuId"));
            return true;
        });
        s.on("GET", "/api/uPush/bindDeviceToken/{deviceToken}", c -> {
            c.device().info.put("pushToken", c.p("deviceToken"));
            return true;
        });
        s.on("POST", "/api/device/user/log", c -> log(c, st, "device"));
        s.on("POST", "/api/log/create", c -> log(c, st, "app") > 0);
        s.on("POST", "/api/tikTok/v2/sendEvent/{type}", c -> {
            c.device().info.withArray("events").add(c.p("type"));
            return true;
        });
        s.on("GET", "/api/apk/latest", c -> cat.root.path("apk"));
        s.on("GET", "/api/server/setting/{code}", c -> {
            JsonNode v = cat.root.path("settings").get(c.p("code"));
            if (v == null) throw fail(404, "SETTING_NOT_FOUND", "没有这个设置");
            return v.isTextual() ? v.asText() : v.toString();
        });

        // ---- membership ----
        EaseServer.Handler cards = c -> vipDetail(c, cat);
        s.on("GET", "/api/member/ship/card/detail/android/abTest", cards);
        s.on("GET", "/api/shipCardNew/detail", cards);
        s.on("GET", "/api/member/ship/card/detail/test99", c -> {
            for (JsonNode card : vipDetail(c, cat).path("normalCardList")) if (card.path("discount").asBoolean()) return card;
            return null;
        });
        s.on("POST", "/api/payNew/order/ALI_PAY/{cardId}", c -> {
            Store.Order o = st.newOrder(c.user(), c.id("cardId"), "ALI_PAY");
            String info = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.no + "&total_amount="
                    + String.format("%.2f", o.card.path("actualPrice").asDouble() / 100) + "&subject=" + o.card.path("name").asText();
            return obj().put("orderNo", o.no).put("orderInfoStr", info);
        });
        s.on("POST", "/api/wechat/pay/prepay/{cardId}", c -> {
            Store.Order o = st.newOrder(c.user(), c.id("cardId"), "WECHAT_PAY");
            ObjectNode w = obj().put("appId", "standin").put("partnerId", "standin").put("prepayId", o.no)
                    .put("package", "Sign=WXPay").put("nonceStr", Store.random(16))
                    .put("timeStamp", String.valueOf(Store.now() / 1000)).put("sign", Store.random(32)).put("orderNo", o.no);
            // An auto-renew card is signed as a contract: the app then needs only the pre-entrust id.
            if ("CONTINUITY".equals(o.card.path("type").asText())) w.put("preEntrustwebId", "PE" + o.no).put("pureContract", true);
            return w;
        });
        s.on("POST", "/api/payNew/order/FREE_PAY/{cardId}", c -> {
            Store.Account a = c.user();
            Store.Device d = c.device();
            JsonNode card = freeCard(cat, c.id("cardId"), a.freeCard || d.freeCard);
            st.grantCard(a, card);
            a.freeCard = false;
            d.freeCard = false;
            return true;
        });
        s.on("POST", "/api/device/freeCard/{cardId}", c -> {
            Store.Device d = c.device();
            st.grantCard(d, freeCard(cat, c.id("cardId"), d.freeCard));
            d.freeCard = false;
            return true;
        });
        s.on("POST", "/api/device/deviceVipInfo", c -> {
            Store.Device d = c.device();
            return obj().put("vip", d.vip()).put("vipEndTime", d.vipEnd > 0 ? d.vipEnd : null);
        });
        s.on("GET", "/api/activity/activityDetail/FREE_CARD/{second}", c -> {
            Store.Account a = c.account();
            // The offer shows only where a free card can actually be claimed; otherwise it is empty.
            return (a != null && a.freeCard) || c.device().freeCard ? cat.root.path("freeCardActivity") : obj();
        });
        s.on("GET", "/api/familyRelation/relationDetail", c -> {
            Store.Account a = c.user();
            Store.Account holder = a.familyMaster != null ? a.familyMaster : a;
            ArrayNode rel = arr();
            for (Store.Account m : holder.members) rel.add(obj().put("phone", m.phone).put("endTime", holder.vipEnd));
            return obj().put("familyNum", holder.familyNum).set("relationInfo", rel);
        });
        s.on("POST", "/api/familyRelation/bindRelation/{phone}/{verifyCode}", c -> {
            Store.Account a = c.user();
            String phone = c.p("phone");
            if (a.familyNum <= 0 || !a.vip()) throw fail(400, "NO_FAMILY_CARD", "您还没有家庭会员卡");
            if (a.members.size() >= a.familyNum) throw fail(400, "FAMILY_FULL", "家庭成员已满");
            if (phone.equals(a.phone)) throw fail(400, "FAMILY_SELF", "不能添加自己");
            st.checkCode(phone, "FAMILY", c.p("verifyCode"));
            Store.Account m = st.account(phone);
            if (m.familyMaster != null || m.familyNum > 0) throw fail(400, "FAMILY_BOUND", "该用户已在其他家庭中");
            m.familyMaster = a;
            a.members.add(m);
            return true;
        });
        s.on("GET", "/api/wechat/pay/contract/detail", c -> {
            ObjectNode k = c.user().contract;
            return k == null || k.path("cancelled").asBoolean() ? null : k;
        });
        s.on("GET", "/api/wechat/pay/contract/{id}/delete", c -> {
            ObjectNode k = c.user().contract;
            if (k == null || k.path("id").asLong() != c.id("id") || k.path("cancelled").asBoolean()) throw fail(404, "CONTRACT_NOT_FOUND", "没有这个签约");
            k.put("cancelled", true);
            return true;
        });
        s.on("GET", "/api/exchangeCodeVip/list", c -> {
            ArrayNode l = arr();
            for (String code : c.user().giftCodes) l.add(obj().put("code", code).put("isExchange", st.giftCodes.get(code).used));
            return l;
        });
        // The landing page a shared gift code links to; only the code's owner shares it.
        s.on("GET", "/api/shareExchangeCode/{code}/url", c -> {
            if (!c.user().giftCodes.contains(c.p("code"))) throw fail(404, "CODE_NOT_FOUND", "没有这个兑换码");
            return "h5:gift/" + c.p("code");
        });
        s.on("POST", "/api/exchangeCode/exchange/{code}", c -> {
            Store.Account a = c.user();
            Store.GiftCode g = st.giftCodes.get(c.p("code"));
            if (g == null || g.used) throw fail(400, "CODE_INVALID", "兑换码无效或已使用");
            g.used = true;
            st.addVip(a, g.days);
            return obj().put("name", g.days + "天会员").put("vipEndTime", Catalog.DATE_TIME.format(Instant.ofEpochMilli(a.vipEnd)));
        });
        s.on("GET", "/api/birthdayAward/info", c -> c.owner().birthdayGift);
        s.on("GET", "/api/birthdayAward/callBack", c -> {
            Store.Owner o = c.owner();
            boolean had = o.birthdayGift;
            o.birthdayGift = false;
            return had;
        });
        s.on("GET", "/api/rewardVip/isShow/{type}", c -> c.owner().rewardOffers.contains(c.p("type")));
        s.on("GET", "/api/lottery/isShareLottery", c -> c.owner().rewardOffers.contains("lottery"));
        s.on("POST", "/api/unlockMedia/isAllow/{mediaId}", c -> c.owner().unlockAllowed.contains(c.id("mediaId")));
        s.on("POST", "/api/unlockMedia/media/{mediaId}", c -> {
            Store.Owner o = c.owner();
            long id = c.id("mediaId");
            if (!o.unlockAllowed.remove(id)) throw fail(403, "UNLOCK_NOT_ALLOWED", "暂时无法解锁");
            o.unlocks.put(id, Store.now() + Store.DAY);
            return obj().put("mediaId", id).put("unlockedEndTime", o.unlocks.get(id));
        });
    }

    static ObjectNode profile(Store.Account a, String token) {
        String family = a.familyMaster != null ? "MEMBER" : a.familyNum > 0 ? "MASTER" : "NONE";
        return obj().put("uid", a.uid).put("name", a.name).put("avatar", a.avatar).put("mobile", a.phone).put("token", token)
                .put("vip", a.vip()).put("vipEndTime", a.vipUntil() > 0 ? a.vipUntil() : null)
                .put("vipType", a.vip() ? "PAY" : "NONE")
                .put("familyType", family).put("sex", a.sex).put("birthday", a.birthday)
                .put("registrationDays", (Store.now() - a.registered) / Store.DAY + 1);
    }

    private static long log(Call c, Store st, String kind) {
        long id = st.nextId();
        ObjectNode entry = obj().put("id", id).put("kind", kind).put("device", c.device().id).put("at", Store.now());
        entry.set("body", c.json().isMissingNode() ? EaseServer.JSON.valueToTree(c.bodyText()) : c.json());
        c.query.forEach(entry::put);
        st.logs.add(entry);
        return id;
    }

    private static JsonNode freeCard(Catalog cat, long cardId, boolean eligible) {
        JsonNode card = cat.root.path("vip").path("freeCard");
        if (card.path("id").asLong() != cardId) throw fail(404, "CARD_NOT_FOUND", "会员卡不存在");
        if (!eligible) throw fail(400, "FREE_CARD_NOT_ELIGIBLE", "您暂时不能领取免费会员");
        return card;
    }

    /** The cards on sale; the free card is among them only for whom a test made eligible. */
    static ObjectNode vipDetail(Call c, Catalog cat) {
        ObjectNode v = cat.root.path("vip").deepCopy();
        JsonNode free = v.remove("freeCard");
        Store.Account a = c.account();
        ArrayNode normal = v.withArray("normalCardList");
        for (JsonNode card : normal) {
            // A discount is on sale for two more days from now.
            if (card.path("discount").asBoolean()) ((ObjectNode) card).put("showEndTime", Store.now() + 2 * Store.DAY);
        }
        if ((a != null && a.freeCard) || c.device().freeCard) normal.insert(0, free);
        v.put("isShowNormal", c.text("code") != null);
        return v;
    }
}
