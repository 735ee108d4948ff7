/*
 * Jackson fills the raw fields from the server's JSON and ignores unknown keys. The methods derive
 * the checks callers use: signed-in from the token, paid VIP from vip with vipType, family role
 * from familyType, and display strings for the two dates. The nested enums give the ordinal and
 * name forms that are read back from storage.
 */
package cn.seltador.ease.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The signed-in user as the server returns it (myInfo, the login calls): identity, token, VIP
 * state and family-card role. UserSession keeps the current one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfile {
    public int uid;
    public String name;
    public String avatar;
    public String mobile;
    /** Whether the account has a phone bound (a WeChat login without one must bind it). */
    public boolean connectedPhone;
    /** Sent back to the server on every request while signed in. */
    public String token;
    public boolean vip;
    public VipType vipType;
    public Date vipEndTime;
    public FamilyType familyType;
    public Sex sex;
    public Date birthday;
    public int registrationDays;

    /** Signed in means the server handed out a token. */
    public boolean isLogged() {
        return token != null && !token.isEmpty();
    }

    public boolean isVip() {
        return vip;
    }

    /** VIP through a paid (or paid-type) membership, as the server reports it. */
    public boolean isPayVip() {
        // vip true with vipType NONE or null gives false, as does vip false with PAY.
        return vip && vipType == VipType.PAY;
    }

    public boolean isFamilyCard() {
        // A null familyType counts as no card, like NONE; MASTER and MEMBER both count.
        return familyType != null && familyType != FamilyType.NONE;
    }

    public boolean isMaster() {
        return familyType != null && familyType.isMaster();
    }

    /** The end date as yyyy-MM-dd, or null without one. */
    public String getVipEndDate() {
        // A new formatter is made on each call, since SimpleDateFormat keeps mutable state; the
        // date is rendered in the device's default time zone.
        return vipEndTime != null ? new SimpleDateFormat("yyyy-MM-dd").format(vipEndTime) : null;
    }

    /** Index into the sexes array (same order as {@link Sex}). */
    public int getSexIndex() {
        // null gives 0, the same index as UNKNOWN; FEMALE gives 2.
        return sex != null ? sex.ordinal() : 0;
    }

    /** The birthday as yyyy-MM-dd, or null without one. */
    public String getBirthDay() {
        return birthday != null ? new SimpleDateFormat("yyyy-MM-dd").format(birthday) : null;
    }

    /** The user's sex; the ordinal is the index in R.array.sexes. */
    public enum Sex {
        UNKNOWN, MALE, FEMALE;

        public static Sex getSexById(int id) {
            // 1 gives MALE; an id outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return values()[id];
        }
    }

    /** The kind of membership behind the VIP flag. */
    public enum VipType {
        NONE, PAY;

        /** The stored form, read back by {@link #getType(String)}. */
        public String getJson() {
            return name();
        }

        public static VipType getType(String json) {
            for (VipType type : values()) {
                // Exact, case-sensitive name match: PAY matches, while pay or null falls through
                // to NONE.
                if (type.name().equals(json)) {
                    return type;
                }
            }
            return NONE;
        }
    }

    /** The user's role in a family card. */
    public enum FamilyType {
        NONE, MASTER, MEMBER;

        public boolean isMaster() {
            return this == MASTER;
        }
    }
}
