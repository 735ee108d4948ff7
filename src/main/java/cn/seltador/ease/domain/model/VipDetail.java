/*
 * Holds a VIP offer payload read by Jackson, with unknown JSON keys ignored: regular and family
 * card lists plus two privilege groups. The outer getters unwrap the privilege groups and pick
 * cards out of the regular list. Each Card answers price and renewal questions from its type and
 * continueType strings. It also combines its discount flag and showEndTime with RestrictRepository
 * state to decide whether a discount shows and how long it has left. Ext holds a card's button and
 * link text and renders it as a small HTML fragment.
 */
package cn.seltador.ease.domain.model;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.common.filter.CardFilter;
import app.common.state.RestrictRepository;
import app.util2.DateTimeUtils;

import cn.seltador.ease.storage.dao.Restrict;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.util.stream.Collectors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class VipDetail {

    /**
     * Read from the "normalCardList" key; getCardsWithoutFree, getDiscountCard and getFreeCard all
     * scan this list, never familyCards.
     */
    @JsonProperty("normalCardList")
    public List<Card> cards;

    @JsonProperty("familyCardList")
    public List<Card> familyCards;

    //是否展示一般情况
    public boolean isShowNormal = false;

    @JsonProperty("normalPrivilege")
    public PrivilegeHub privileges;

    @JsonProperty("familyPrivilege")
    public PrivilegeHub familyPrivileges;

    /**
     * Each privilege getter returns null, not an empty list, when its group is absent from the
     * JSON, so callers must check for null.
     */
    public List<Privilege> getPrivilegeIcons() {
        return privileges == null ? null : privileges.privilegeIcons;
    }

    public List<PrivilegeImg> getPrivilegeImgs() {
        return privileges == null ? null : privileges.privilegeImgs;
    }

    public List<Privilege> getFamilyPrivilegeIcons() {
        return familyPrivileges == null ? null : familyPrivileges.privilegeIcons;
    }

    public List<PrivilegeImg> getFamilyPrivilegeImgs() {
        return familyPrivileges == null ? null : familyPrivileges.privilegeImgs;
    }

    /**
     * Returns a new list of the regular cards that pass CardFilter.NOT_FREE; when cards is null it
     * returns a new empty ArrayList instead of null.
     */
    public List<Card> getCardsWithoutFree() {
        if(cards != null) {
            return (List<Card>) cards.stream().filter(CardFilter.NOT_FREE).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * Expects cards to be set; returns the first regular card in list order whose discount flag is
     * true, or null if none has it.
     */
    public Card getDiscountCard() {
        for (Card card : cards) {
            if (card.discount) {
                return card;
            }
        }
        return null;
    }

    /**
     * Expects cards to be set; returns the first regular card whose actualPrice equals exactly 0,
     * or null, so a price of 0.5 does not count.
     */
    public Card getFreeCard() {
        for (Card card : cards) {
            if (card.actualPrice == 0) {
                return card;
            }
        }
        return null;
    }

    public int getFamilyCardCount() {
        return familyCards != null ? familyCards.size() : 0;
    }

    /**
     * Groups one privilege set's icon list ("privilegeIcon") and image list ("privilegeImg");
     * either may be null.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PrivilegeHub {
        @JsonProperty("privilegeIcon")
        public List<Privilege> privilegeIcons;

        @JsonProperty("privilegeImg")
        public List<PrivilegeImg> privilegeImgs;
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PrivilegeImg {
        public String img;

        public String imgNew;
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Privilege {
        public String icon;

        public String iconNew;

        public String title;
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Card implements Serializable {

        private static final long serialVersionUID = -2396959453973662146L;

        public String name;

        public long id;

        public float originalPrice;
        public float actualPrice;

        /**
         * 卡片类型：CONTINUITY、FREE、FAMILY
         */
        public String type;

        public String promotionLabel;

        public Date showEndTime;

        public boolean discount;

        /**
         * 续费周期：SEMI_ANNUALLY、MONTH、YEAR、NONE
         */
        public String continueType;

        @JsonProperty("cardInfo")
        public Ext extObj;

        /**
         * Because && binds tighter than ||, this is true for any CONTINUITY card and for FREE or
         * FAMILY cards whose continueType is not NONE; a null continueType also counts as not
         * NONE, so FREE with a null continueType gives true.
         */
        public boolean isContinuity() {
            return "CONTINUITY".equals(type) || "FREE".equals(type) && !"NONE".equals(continueType) ||
                "FAMILY".equals(type) && !"NONE".equals(continueType);
        }

        public boolean isFamilyCard() {
            return "FAMILY".equals(type);
        }

        public boolean isContinueHalfYearCard() {
            return "SEMI_ANNUALLY".equals(continueType);
        }

        public boolean isContinueMonthCard() {
            return "MONTH".equals(continueType);
        }

        public boolean isContinueYearCard() {
            return "YEAR".equals(continueType);
        }

        /**
         * Divides the stored price by 100 as a float, so 1999 gives about 19.99; getActualPriceY
         * does the same for actualPrice.
         */
        public float getOriginalPriceY() {
            return this.originalPrice / 100;
        }

        public float getActualPriceY() {
            return this.actualPrice / 100;
        }

        /**
         * True only when the discount flag is set and showEndTime lies after the current local
         * time; a missing showEndTime gives false.
         */
        public boolean isInServerDiscount() {
            if (showEndTime == null) {
                return false;
            }
            return this.discount && DateTimeUtils
                .toLocalDateTime(this.showEndTime)
                .isAfter(LocalDateTime.now());
        }

        /**
         * Runs after isInServerDiscount, so showEndTime is non-null and still ahead here; true
         * when less than one day (86,400,000 ms) remains, e.g. an end 5 hours away.
         */
        public boolean atLastDay() {
            if (!isInServerDiscount()) {
                return false;
            }
            return showEndTime.getTime() - System.currentTimeMillis() < TimeUnit.DAYS.toMillis(1);
        }

        /**
         * A running server discount always shows on its last day; before that it shows only while
         * RestrictRepository reports discount time.
         */
        public boolean isDiscount() {
            if (!isInServerDiscount()) {
                return false;
            }
            if (atLastDay()) {
                return true;
            }
            return RestrictRepository.getInstance().isInDiscountTime();
        }

        public Date getShowEndTime() {
            return showEndTime;
        }

        public String getDisCountRemain() {
            if (showEndTime == null) {
                return null;
            }
            Date current = new Date();
            // Whole seconds until showEndTime, truncated toward zero.
            long interval = (showEndTime.getTime() - current.getTime()) / 1000;
            long remainSeconds = 0;
            // On the last day the server end time alone decides; otherwise the result is also
            // capped by the local window of Restrict.DISCOUNT_MAX_MS.
            if (atLastDay()) {
                remainSeconds = interval;
            } else {
                if (!RestrictRepository.getInstance().isInDiscountTime()) {
                    // expired
                    remainSeconds = 0;
                } else if (RestrictRepository.getInstance().isInLimitedDiscountTime()) {
                    // Time left in the local window is DISCOUNT_MAX_MS minus the
                    // SystemClock.elapsedRealtime milliseconds since getVipCenterInTime, in
                    // seconds; the smaller of this and the server interval wins.
                    long remainLimitedDiscountTime = (Restrict.DISCOUNT_MAX_MS - (SystemClock.elapsedRealtime() - RestrictRepository.getInstance().getVipCenterInTime())) / 1000;
                    remainSeconds = Math.min(interval, remainLimitedDiscountTime);
                } else {
                    remainSeconds = Math.min(interval, Restrict.DISCOUNT_MAX_MS / 1000);
                }
            }
            // Splits seconds into days, leftover hours and leftover minutes: 90061 s gives mins
            // 1501, m 1, h 25, hs 1, d 1, printed as 1天1小时1分钟. Leftover seconds are dropped, so 59
            // s prints 0分钟.
            long s = remainSeconds; // seconds
            long mins = s / 60;     // minutes
            long m = mins % 60;
            long h = mins / 60;     // hours
            long hs = h % 24;
            long d = h / 24;
            if (d > 0) {
                return String.format("%d天%d小时%d分钟", d, hs, m);
            }
            else if (hs > 0) {
                return String.format("%d小时%d分钟", hs, m);
            }
            else {
                return String.format("%d分钟", m);
            }
        }

        public Ext getExt() {
            return extObj;
        }
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Ext implements Serializable {

        private static final long serialVersionUID = 6561676844890886154L;
        public String buyButtonDownText;

        public boolean isJump;

        public String jumpText;

        public String jumpUrl;

        /**
         * FamilyCardInfo
         */
        public int familyNum;
        public String familyContent;
        /**
         * 购买按钮
         */
        public String buyButtonText;

        /**
         * Appends buyButtonDownText if it is set, then, when isJump, an anchor to jumpUrl around
         * jumpText: text T, url U and jumpText J give T<a href=U>J</a>. The tags are written even
         * when the url or jumpText is missing.
         */
        public String getRichText() {
            StringBuffer buffer = new StringBuffer();
            if (buyButtonDownText != null) {
                buffer.append(buyButtonDownText);
            }
            if (isJump) {
                buffer.append("<a href=");
                if (jumpUrl != null) {
                    buffer.append(jumpUrl);
                }
                buffer.append(">");
                if (!TextUtils.isEmpty(jumpText)) {
                    buffer.append(jumpText);
                }
                buffer.append("</a>");

            }
            return buffer.toString();
        }

        /**
         * Works like getRichText, but the anchor wraps a help.jpg image tag instead of jumpText.
         */
        public String getRichTextWithHelpIcon() {
            StringBuffer buffer = new StringBuffer();
            if (buyButtonDownText != null) {
                buffer.append(buyButtonDownText);
            }
            if (isJump) {
                //问号icon
                buffer.append("<a href=");
                if (jumpUrl != null) {
                    buffer.append(jumpUrl);
                }
                buffer.append(">");
                buffer.append("<img src=help.jpg ");
                buffer.append("/>");
                buffer.append("</a>");
            }
            return buffer.toString();
        }

        /**
         * Returns only the buyButtonDownText part, or an empty string when it is null.
         */
        public String getTipsText() {
            StringBuffer buffer = new StringBuffer();
            if (buyButtonDownText != null) {
                buffer.append(buyButtonDownText);
            }
            return buffer.toString();
        }

    }

}
