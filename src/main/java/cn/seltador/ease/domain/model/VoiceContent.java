/*
 * Holds one playable audio item, as read from JSON by Jackson and passed between Android
 * components as a Parcelable, and answers playback, display, sharing and paywall questions about
 * it. The URL, cover and duration getters go through isForAB, which swaps in the AB fields when
 * the account's Restrict reports isVoicePk and forAB is set. Track choice in getVoice, getMelody
 * and isCached depends on which foreground and background URLs are present and on type. Lock
 * decisions combine the session's VIP state, AccountManager flags, the item's isVip flag, and
 * unlock dates from the item and from UnlockStore. Many methods read the AccountManager and
 * UserSession singletons, so those must exist before the methods are called.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.share.ShareInfo;
import app.common.state.AccountManager;
import app.common.state.FutureDateFilter;
import app.common.state.PayShowedExtractor;
import app.common.state.UnlockStore;
import app.common.state.UserSession;
import app.common.state.VoiceDownloadManager2;
import app.util2.DateTimeUtils;
import app.util2.ValueClamps;

import cn.seltador.ease.storage.dao.Restrict;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Optional;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Unknown JSON properties are dropped instead of failing deserialization, so extra server fields
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoiceContent implements Serializable, Parcelable, ShareInfo {
    /**
     * Fixed id for the Serializable form; the transient trial caches below are left out of that
     * form and rebuilt on demand.
     */
    private static final long serialVersionUID = -6536942521268759314L;
    /**
     * The getters below match these values with literal strings, so a change to a value here must
     * be repeated in each switch and comparison.
     */
    public static final String TYPE_COURSE = "COURSE";
    public static final String TYPE_DAILY_EASE = "DAILY_EASE";
    public static final String TYPE_MUSIC = "MUSIC";
    public static final String TYPE_STORY = "STORY";
    public static final String TYPE_MEDITATION = "MEDITATION";
    public static final String TYPE_WHITE_NOISE = "WHITE_NOISE";
    public static final String TYPE_QUICK_EASY = "QUICK_EASY";
    public static final String TYPE_TXT = "TXT";
    /**
     * Part of the identity used by equals and hashCode, and the key for looking up a local unlock
     * in UnlockStore.
     */
    public long id;
    public String title;
    public String subTitle;
    /**
     * Single-track audio; getVoice falls back to it only when neither the mixed case nor the
     * multi-track case applies.
     */
    public String voiceUrl;
    /**
     * 前景声
     */
    public String fgVoiceUrl;
    /**
     * 背景声
     */
    public String bgVoiceUrl;
    /**
     * 视频
     */
    public String videoUrl;
    /**
     * 音频时长:秒
     */
    public long duration;
    /**
     * Still written to and read from the parcel, and used as the fallback when master has no name
     * or avatar.
     */
    @Deprecated
    public String readerName;
    @Deprecated
    public String readerAvatar;
    public String authorName;

    public String description;
    /**
     * Raw flag from the data; read it through isVip(), which overrides it when Restrict locks
     * everything.
     */
    public boolean isVip;
    public String cover;
    public String playerTitle;
    public String playerCover;
    /**
     * Per-user state flags carried through the parcel; nothing in this class derives them.
     */
    public boolean collect;
    public boolean downloaded;
    public boolean listened;
    public boolean downloading;
    public boolean played;
    public long voiceId;
    /**
     * Boxed so that a missing album stays null; the parcel writes a presence byte before it.
     */
    public Long albumId;
    public String menuId;
    /**
     * 取值 {@link #TYPE_COURSE}, {@link #TYPE_DAILY_EASE},{@link #TYPE_MUSIC}
     */
    public String type;
    public String typeText;
    /**
     * {@link TypeTextCode}
     */
    public String typeTextCode;
    /**
     * When present with a positive id, it takes precedence over masterId, readerName and
     * readerAvatar in the artist getters.
     */
    public Master master;
    public long masterId;
    /**
     * Nulls.SKIP keeps the default palette when the JSON value is null, and the custom
     * deserializer turns the JSON colors into ints.
     */
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] coverBackgroundColors = DEFAULT_COVER_COLORS;
    /**
     * Same null handling as above, for the single title bar color.
     */
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    public int titleBackgroundColor = DEFAULT_COVER_BAR_COLOR;
    /**
     * 每日减压的课程生成时间,用于判断生成的日期是否是当天
     */
    public long dailyEaseDate;
    /**
     * 是否为助眠类内容
     */
    public boolean isBetterSleep;
    /**
     * 是否为减压类内容
     */
    public boolean isRelax;
    /**
     * 免费试听的起止时间(mm:ss),为空时使用默认值
     */
    public List<String> forFreeDuration;

    /**
     * 单篇解锁的截止时间
     */
    @JsonProperty("unlockedEndTime")
    public long unlockEndDate;

    /**
     * Lazy caches for the trial window in milliseconds, where null means not yet computed. They
     * are transient and not parceled, so a copy recomputes them from forFreeDuration on first use.
     */
    private transient Long trialStart;
    private transient Long trialEnd;

    /**
     * A/B测试的字段，如果当前课程在A/B测试中，forAB返回true
     * 需要配合{@link Restrict#isVoicePk()}使用，
     * 只有在{@link Restrict#isVoicePk()}返回true時，才会使用AB課程的資源，
     * 即{@link #audioUrlForAB}{@link #fgVoiceUrlForAB}{@link #bgVoiceUrlForAB}{@link #coverForAB}{@link #playerCoverForAB}
     */
    public boolean forAB;
    /**
     * AB測試時期，替换{@link #voiceUrl}用
     * 当{@link #forAB}为true且{@link Restrict#isVoicePk()}为true时，会使用这个url
     */
    public String audioUrlForAB;
    /**
     * AB測試時期，替换{@link #fgVoiceUrl}用
     * 当{@link #forAB}为true且{@link Restrict#isVoicePk()}为true时，会使用这个url
     */
    public String fgVoiceUrlForAB;
    /**
     * AB測試時期，替换{@link #bgVoiceUrl}用
     * 当{@link #forAB}为true且{@link Restrict#isVoicePk()}为true时，会使用这个url
     */
    public String bgVoiceUrlForAB;
    /**
     * AB測試時期，替换{@link #cover}用
     * 当{@link #forAB}为true且{@link Restrict#isVoicePk()}为true时，会使用这个url
     */
    public String coverForAB;
    /**
     * AB測試時期，替换{@link #playerCover}用
     * 当{@link #forAB}为true且{@link Restrict#isVoicePk()}为true时，会使用这个url
     */
    public String playerCoverForAB;
    /**
     * AB測試時期，替换{@link #duration}用
     * 当{@link #forAB}为true且{@link Restrict#isVoicePk()}为true时，会使用这个值的时间
     */
    public long audioDurationForAB;
    /**
     * banner的图片url
     */
    public String bannerImg;
    /**
     * banner的广告语
     */
    public String promoteTitle;

    /**
     * No-argument constructor for Jackson; the field initializers apply the default colors.
     */
    public VoiceContent() {
    }

    /**
     * Title for a non-circle share, chosen by type and embedding playerTitle; a null or unlisted
     * type yields an empty string.
     */
    private String getShareWeChatTitle() {
        if (null != type) {
            switch (type) {
                case "MUSIC":
                case "WHITE_NOISE":
                    return "和我一起听《" + playerTitle + "》，放松一会儿";
                case "STORY":
                    return "听睡眠电台助眠故事《" + playerTitle + "》，一夜好眠";
                case "MEDITATION":
                    return "和我一起练习《" + playerTitle + "》，放松一会儿";
                case "DAILY_EASE":
                    return "和我一起听《每日减压》栏目吧";
                default:
                    return "";
            }
        } else {
            return "";
        }

    }

    private String getShareDescriptionB() {
        if (null != type) {
            switch (type) {
                case "MUSIC":
                    return "让我们一起被音乐治愈吧！";
                case "WHITE_NOISE":
                    return "和我一起走进大自然吧！";
                case "STORY":
                    return "和我一起来改善睡眠吧！";
                case "MEDITATION":
                    return "和我一起来助眠减压吧！";
                case "DAILY_EASE":
                    return "和我一起放松压力吧！";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    private String getShareCircleTitleB() {
        if (null != type) {
            switch (type) {
                case "MUSIC":
                    return "我听轻音乐《" + playerTitle + "》放松减压，改善睡眠";
                case "WHITE_NOISE":
                    return "我听白噪音《" + playerTitle + "》放松减压，改善睡眠";
                case "STORY":
                    return "我听催眠引导《" + playerTitle + "》睡了个好觉";
                case "MEDITATION":
                    return "我听冥想《" + playerTitle + "》放松减压，改善睡眠";
                case "DAILY_EASE":
                    return "我听《每日减压》放松了压力";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Circle-share counterpart of getShareWeChatTitle, with the same cases but different
     * DAILY_EASE text.
     */
    private String getShareCircleTitle() {
        if (null != type) {
            switch (type) {
                case "WHITE_NOISE":
                case "MUSIC":
                    return "和我一起听《" + playerTitle + "》，放松一会儿";
                case "MEDITATION":
                    return "和我一起练习《" + playerTitle + "》，放松一会儿";
                case "STORY":
                    return "听睡眠电台助眠故事《" + playerTitle + "》，一夜好眠";
                case "DAILY_EASE":
                    return "和我一起放松一会儿";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Fallback cover palette held at class level, so getCoverColors and the field initializer both
     * use it.
     */
    private static final int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};

    /**
     * Bar color used when titleBackgroundColor is unset.
     */
    private static final int DEFAULT_COVER_BAR_COLOR = Color.parseColor("#4D000000");


    /**
     * ValueClamps.firstValidArray chooses between the parsed colors and the default pair.
     */
    public int[] getCoverColors() {
        return ValueClamps.firstValidArray(coverBackgroundColors, DEFAULT_COVER_COLORS);
    }

    public int getBarColor() {
        // A parsed value of 0 is treated as unset and replaced by the default.
        if (titleBackgroundColor != 0) {
            return titleBackgroundColor;
        }
        return DEFAULT_COVER_BAR_COLOR;
    }

    public boolean isAhaSource() {
        // A null type counts as a source here, because equalsIgnoreCase with a null argument is
        // false.
        return !"QUICK_EASY".equalsIgnoreCase(type);
    }

    public boolean hasMaster() {
        // Throws NullPointerException when no AccountManager instance exists; the same guard opens
        // several getters below and has no other effect on their results.
        Objects.requireNonNull(AccountManager.getInstance());
        // A master with an id of 0 or below is treated as absent.
        return null != master && master.id > 0;
    }

    public long getMasterId() {
        Objects.requireNonNull(AccountManager.getInstance());
        // Example: a master with id 7 returns 7, while a null master or one with id 0 falls back
        // to the flat masterId field.
        if (hasMaster()) {
            return master.id;
        }
        return masterId;
    }

    public String getArtistAvatar() {
        Objects.requireNonNull(AccountManager.getInstance());
        // The master's avatar wins only when non-empty; otherwise the deprecated readerAvatar is
        // returned, and it can itself be null.
        if (hasMaster() && !TextUtils.isEmpty(master.avatar)) {
            return master.avatar;
        }
        return readerAvatar;
    }

    public String getArtistName() {
        Objects.requireNonNull(AccountManager.getInstance());
        if (hasMaster() && !TextUtils.isEmpty(master.name)) {
            return master.name;
        }
        return readerName;
    }

    public String getArtistDesc() {
        Objects.requireNonNull(AccountManager.getInstance());
        // No fallback field exists for the description, so null is returned when the master lacks
        // one.
        if (hasMaster() && !TextUtils.isEmpty(master.introduction)) {
            return master.introduction;
        }
        return null;
    }

    public String getTitle() {
        Objects.requireNonNull(AccountManager.getInstance());
        return title;
    }

    @Override
    public String getShareUrl() {
        // No link is offered when this item is shared.
        return null;
    }

    public String getDuration() {
        // Whole minutes by integer division, never below 1. For example, 45 s gives 0, which
        // becomes "1min", and 150 s gives "2min". The AB duration is used when AB is active.
        return Math.max(getAudioDuration() / 60, 1) + "min";
    }

    public String getMelody() {
        // The background track, AB-substituted when active.
        return getBgVoiceUrl();
    }

    public String getVoice() {
        // Both the mixed case and the multi-track case play the foreground URL as the voice, and
        // getMelody supplies the background; only a plain item uses voiceUrl.
        if (shouldMixBgm()) {
            return getFgVoiceUrl();
        } else if (isMultiTrack()) {
            return getFgVoiceUrl();
        } else {
            return getVoiceUrl();
        }
    }

    public String getDurationInAlbum() {
        // Same whole-minute rule as getDuration, with the 分钟 suffix.
        return Math.max(getAudioDuration() / 60, 1) + "分钟";
    }

    public boolean isMaintainMedia() {
        Objects.requireNonNull(AccountManager.getInstance());
        // A null type counts as maintain media; showTally returns the opposite.
        return !("QUICK_EASY".equals(type) || "WHITE_NOISE".equals(type) || "MUSIC".equals(type));
    }

    public boolean canShare() {
        // Accepts, ignoring case, the five types for which the share-title switches have their own
        // cases.
        return "STORY".equalsIgnoreCase(type) || "MEDITATION".equalsIgnoreCase(type) || "MUSIC".equalsIgnoreCase(type)
                || "WHITE_NOISE".equalsIgnoreCase(type) || "DAILY_EASE".equalsIgnoreCase(type);
    }

    public boolean isStory() {
        return "STORY".equalsIgnoreCase(type);
    }

    @Override
    public String getShareDescription(boolean isCircle) {
        // isCircle does not change the description: DAILY_EASE gets a fixed phrase, and any other
        // type gets the description field, which may be null.
        if ("DAILY_EASE".equals(type)) {
            return "快速放松身心";
        } else {
            return description;
        }
    }

    @Override
    public String getShareTitle(boolean isCircle) {
        if (isCircle) {
            return getShareCircleTitle();
        } else {
            return getShareWeChatTitle();
        }
    }

    @Override
    public String getShareCoverUrl() {
        // Goes through getPlayerCover, so an AB cover is shared when AB is active.
        return getPlayerCover();
    }

    /**
     * Prefixes "00:" so an mm:ss string parses as a time of day, then turns whole seconds into
     * milliseconds. For example, "01:30" becomes "00:01:30", which is 90 s or 90000 ms. Null or
     * empty text gives 0, and text LocalTime cannot parse, such as minutes over 59, throws
     * DateTimeParseException.
     */
    public static long toTimeMs(String time) throws Exception {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        return LocalTime.parse(String.format("00:%s", time)).toSecondOfDay() * 1000L;
    }

    public long getTrialEnd() {
        if (null == trialEnd) {
            // The default is set before parsing, so a failed parse keeps the two-minute end
            // instead of leaving the cache null.
            trialEnd = 120000L; // 默认试听时长2分钟
            // The end comes from the second entry, and with fewer than two entries the default
            // stays. For example, ["00:10","03:00"] gives 180000.
            if (null != forFreeDuration && forFreeDuration.size() > 1) {
                try {
                    trialEnd = toTimeMs(forFreeDuration.get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null == trialEnd ? 0 : trialEnd;
    }

    /**
     * The start defaults to 0 and is taken from the first entry when the list is non-empty; a
     * failed parse keeps 0. The value is cached after the first call, so later changes to
     * forFreeDuration are not seen.
     */
    public long getTrialStart() {
        if (null == trialStart) {
            trialStart = 0L;
            if (null != forFreeDuration && !forFreeDuration.isEmpty()) {
                try {
                    trialStart = toTimeMs(forFreeDuration.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null == trialStart ? 0 : trialStart;
    }

    public int getTypeColor() {
        // Looks up the color by the name held in typeTextCode.
        return TypeTextCode.getTypeColor(typeTextCode);
    }

    /**
     * Display label and color for each type text code; constants given no color get the default
     * set in the one-argument constructor.
     */
    public enum TypeTextCode {
        DAILY_EASE(
                "每日减压"),
        QUICK_EASY("快速入门"),
        MUSIC("音乐", 0XFFDE4C5C),
        STORY("助眠故事", 0XFF9F70F2),
        MEDITATION("冥想"),
        MEDITATION_RELAX("减压冥想", 0XFF3A8CCE),
        MEDITATION_BETTER_SLEEP("助眠冥想", 0XFFB64FD4),
        WHITE_NOISE("白噪音", 0XFF3B9B1F),
        COURSE("课程");

        public String text;
        public int color;

        TypeTextCode(String text) {
            this.text = text;
            this.color = 0XDE000000;
        }

        TypeTextCode(String text, int color) {
            this.text = text;
            this.color = color;
        }

        /**
         * valueOf matches the exact constant name. A null argument throws NullPointerException and
         * an unknown name throws IllegalArgumentException; both are caught and the default color
         * is returned.
         */
        public static int getTypeColor(String typeTextCode) {
            try {
                return valueOf(typeTextCode).color;
            } catch (Exception ignore) {
                return 0XDE000000;
            }
        }
    }

    public String getTypeName() {
        // Server-supplied typeText wins over the name derived from type. Only the exact 助眠故事 text
        // is renamed, and only when the story-name flag is on; the guide flag then picks between
        // the two replacements.
        if (!TextUtils.isEmpty(typeText)) {
            if (AccountManager.getInstance().useHypnosisStoryName() && "助眠故事".equals(typeText)) {
                if (AccountManager.getInstance().useHypnosisGuideName()) {
                    return "催眠引导";
                } else {
                    return "催眠故事";
                }
            }
            return typeText;
        }
        // Falls back to the static mapping when typeText is empty.
        return getTypeName(type);
    }

    public static String getTypeName(String type) {
        if (null != type) {
            switch (type) {
                case "COURSE":
                    return "课程";
                case "MUSIC":
                    return "音乐";
                case "WHITE_NOISE":
                    return "白噪音";
                case "STORY":
                    // Unlike the instance method, this checks the guide flag first, so it applies
                    // even when the story-name flag is off.
                    if (AccountManager.getInstance().useHypnosisGuideName()) {
                        return "催眠引导";
                    } else {
                        if (AccountManager.getInstance().useHypnosisStoryName()) {
                            return "催眠故事";
                        } else {
                            return "助眠故事";
                        }
                    }
                case "MEDITATION":
                    return "冥想";
                case "DAILY_EASE":
                    return "每日减压";
                case "QUICK_EASY":
                    return "快速入门";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    public String getPlayerCover() {
        // Each AB getter below uses its AB field only when AB is active and that field is
        // non-empty, so a partly filled AB set mixes AB and base values.
        if (isForAB() && !TextUtils.isEmpty(playerCoverForAB)) {
            return playerCoverForAB;
        }
        return playerCover;
    }

    public String getVoiceUrl() {
        if (isForAB() && !TextUtils.isEmpty(audioUrlForAB)) {
            return audioUrlForAB;
        }
        return voiceUrl;
    }

    public String getFgVoiceUrl() {
        if (isForAB() && !TextUtils.isEmpty(fgVoiceUrlForAB)) {
            return fgVoiceUrlForAB;
        }
        return fgVoiceUrl;
    }

    public String getBgVoiceUrl() {
        if (isForAB() && !TextUtils.isEmpty(bgVoiceUrlForAB)) {
            return bgVoiceUrlForAB;
        }
        return bgVoiceUrl;
    }

    public String getCover() {
        if (isForAB() && !TextUtils.isEmpty(coverForAB)) {
            return coverForAB;
        }
        return cover;
    }

    public long getAudioDuration() {
        // An AB duration of zero or below counts as unset.
        if (isForAB() && audioDurationForAB > 0) {
            return audioDurationForAB;
        }
        return duration;
    }

    public long getDurationMs() {
        // duration is in seconds, so 90 gives 90000.
        return getAudioDuration() * 1000L;
    }

    /**
     * 是否启动了A/B測試
     */
    private boolean isForAB() {
        // False when the restrict value is null; otherwise Restrict::isVoicePk decides, and the
        // item's forAB flag must also be true.
        return Optional.ofNullable((Restrict) AccountManager.getInstance().restrict.d()).map(Restrict::isVoicePk).orElse(false) && forAB;
    }

    public boolean hasTrial() {
        return true;
    }

    public boolean blockPlay() {
        return showLock() && !hasTrial();
    }

    public Date getUnlockEndDate() {
        // Zero or below means there is no server unlock; any other value becomes a Date taken as
        // epoch milliseconds.
        if (unlockEndDate <= 0) {
            return null;
        }
        return new Date(unlockEndDate);
    }

    public boolean showLockAfterScreenOf() {
        if (showLock()) {
            return false;
        }
        if (isVip()) {
            Objects.requireNonNull(UserSession.getInstance());
        }
        return false;
    }

    public boolean isTrial() {
        return showLock();
    }

    public boolean isUnlocked() {
        // The server unlock date counts only if it is strictly after the current local time, once
        // DateTimeUtils converts it.
        boolean openedUnlock = Optional.ofNullable(getUnlockEndDate())
                .map(DateTimeUtils::toLocalDateTime).map(date1 -> date1.isAfter(LocalDateTime.now()))
                .orElse(false);
        // Falls back to a locally stored unlock for this id; a missing entry means locked, and
        // FutureDateFilter decides whether a stored date still counts.
        if (!openedUnlock) {
            openedUnlock = (Boolean) Optional.ofNullable(UnlockStore.getInstance().getUnlockDate(id))
                    .map(FutureDateFilter.INSTANCE).orElse(false);
        }
        return openedUnlock;
    }

    public boolean isVip() {
        // When Restrict reports isLockAll, every type except DAILY_EASE counts as VIP whatever the
        // isVip field says; a null restrict leaves the field in charge.
        if (Optional.ofNullable((Restrict) AccountManager.getInstance().restrict.d()).map(Restrict::isLockAll).orElse(false)) {
            return !"DAILY_EASE".equals(type);
        }
        return isVip;
    }

    public boolean showLock() {
        // Stays false for VIP users and when locking is disabled, so no lock shows for them.
        boolean noVip = false;
        if (UserSession.getInstance().isNotVip()) {
            AccountManager am = AccountManager.getInstance();
            if (am.isLockEnabled()) {
                // Either the pay-showed value extracted from Restrict or the in-app trial flag
                // turns on the lock; null values read as false.
                noVip = (Boolean) Optional.ofNullable((Restrict) am.restrict.d()).
                        map(PayShowedExtractor.INSTANCE)
                        .orElse(false)
                        || Optional.
                        ofNullable((Boolean) am.inAppTrial.d()).orElse(false);
            }
        }
        boolean isVip = isVip();
        // Example: a non-VIP user with the lock enabled, inAppTrial true, VIP content and no
        // unlock date sees the lock, and any still-valid unlock date hides it.
        boolean show = noVip && isVip;
        if (show) {
            Objects.requireNonNull(UserSession.getInstance());
            return !isUnlocked();
        }
        return false;
    }

    /**
     * 您的免费听时长已用完
     */
    public boolean showLockAfterTotalSpendOut() {
        // Returns false whenever showLock is true, so at most one of the two lock kinds is
        // reported.
        if (showLock()) {
            return false;
        }
        // Here the trigger is the account's used-up free time instead of the lock flags.
        boolean noVip = UserSession.getInstance().isNotVip() && AccountManager.getInstance().isTotalSpendOut();
        boolean isVip = isVip();
        boolean show = noVip && isVip;
        if (show) {
            Objects.requireNonNull(UserSession.getInstance());
            return !isUnlocked();
        }
        return false;
    }


    public boolean showTally() {

        // Inverse of isMaintainMedia, so it is true only for QUICK_EASY, WHITE_NOISE and MUSIC.
        return !isMaintainMedia();
    }

    public boolean shouldMixBgm() {
        // DAILY_EASE mixes whenever it has a foreground URL, even if it also has a background URL.
        boolean isDailyEase = !TextUtils.isEmpty(getFgVoiceUrl()) && "DAILY_EASE".equals(type);
        // MEDITATION mixes only when it has a foreground URL and no background URL; with both, it
        // is multi-track instead.
        boolean isMixedMeditation = !isMultiTrack() && !TextUtils.isEmpty(getFgVoiceUrl()) && "MEDITATION".equals(type);
        return isDailyEase || isMixedMeditation;
    }

    public boolean isMultiTrack() {
        // Both the foreground and background URLs must be non-empty after AB substitution.
        return !TextUtils.isEmpty(getFgVoiceUrl()) && !TextUtils.isEmpty(getBgVoiceUrl());
    }

    public boolean isCached() {
        // Branch order matches getVoice: the mixed case needs only the foreground file,
        // multi-track needs both files, and anything else checks the single voice URL.
        if (shouldMixBgm()) {
            return VoiceDownloadManager2.getInstance().isDownloaded(getFgVoiceUrl());
        } else if (isMultiTrack()) {
            return VoiceDownloadManager2.getInstance().isDownloaded(getBgVoiceUrl())
                    && VoiceDownloadManager2.getInstance().isDownloaded(getFgVoiceUrl());
        } else {
            return VoiceDownloadManager2.getInstance().isDownloaded(getVoiceUrl());
        }
    }

    public boolean canClaimAward() {
        // QUICK_EASY never earns an award, even when flagged as relax or sleep content.
        if ("QUICK_EASY".equals(type)) {
            return false;
        }
        return isRelax || isBetterSleep;
    }

    public boolean isFromToday() {
        // dailyEaseDate is read as epoch milliseconds, so the default 0 maps to the epoch's date
        // and is never today.
        LocalDate date = DateTimeUtils.toLocalDate(new Date(dailyEaseDate));
        LocalDate localDate = LocalDate.now();
        // Compares calendar dates only, with LocalDate.now using the device's default zone.
        return Objects.equals(localDate, date);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoiceContent that = (VoiceContent) o;
        // Compares a fixed subset of fields, using the raw isVip field rather than isVip(), and no
        // AB field takes part. hashCode uses the same fields, so equal objects get equal hashes.
        return id == that.id &&
                duration == that.duration &&
                Objects.equals(playerTitle, that.playerTitle) &&
                Objects.equals(subTitle, that.subTitle) &&
                Objects.equals(voiceUrl, that.voiceUrl) &&
                Objects.equals(authorName, that.authorName) &&
                Objects.equals(description, that.description) &&
                Objects.equals(isVip, that.isVip) &&
                Objects.equals(playerCover, that.playerCover);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, playerTitle, subTitle, voiceUrl, duration, authorName, description, isVip, playerCover);
    }


    @Override
    public int describeContents() {
        // Nothing special, such as a file descriptor, is written to the parcel, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read the same fields in the
        // same order and with the same types, or every later field is misread. A new field must go
        // in at the same position in both places.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(voiceUrl);
        dest.writeString(fgVoiceUrl);
        dest.writeString(bgVoiceUrl);
        dest.writeString(videoUrl);
        dest.writeLong(duration);
        dest.writeString(readerName);
        dest.writeString(readerAvatar);
        dest.writeString(authorName);
        dest.writeString(description);
        dest.writeByte(isVip ? (byte) 1 : (byte) 0);
        dest.writeString(cover);
        dest.writeString(playerTitle);
        dest.writeString(playerCover);
        dest.writeByte(collect ? (byte) 1 : (byte) 0);
        dest.writeByte(downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(listened ? (byte) 1 : (byte) 0);
        dest.writeByte(downloading ? (byte) 1 : (byte) 0);
        dest.writeByte(played ? (byte) 1 : (byte) 0);
        dest.writeLong(voiceId);
        // Presence byte: 0 for null, or 1 followed by the long.
        if (null == albumId) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(albumId);
        }
        dest.writeString(menuId);
        dest.writeString(type);
        dest.writeString(typeText);
        dest.writeString(typeTextCode);
        // Master must itself be Parcelable; the constructor reads it back with Master's class
        // loader.
        dest.writeParcelable(master, flags);
        dest.writeLong(masterId);
        // Written as it stands; a null array comes back null from createIntArray, not as the
        // default colors.
        dest.writeIntArray(coverBackgroundColors);
        dest.writeInt(titleBackgroundColor);
        dest.writeLong(dailyEaseDate);
        dest.writeByte(isBetterSleep ? (byte) 1 : (byte) 0);
        dest.writeByte(isRelax ? (byte) 1 : (byte) 0);
        dest.writeStringList(forFreeDuration);
        dest.writeLong(unlockEndDate);
        dest.writeByte(forAB ? (byte) 1 : (byte) 0);
        dest.writeString(audioUrlForAB);
        dest.writeString(fgVoiceUrlForAB);
        dest.writeString(bgVoiceUrlForAB);
        dest.writeString(coverForAB);
        dest.writeString(playerCoverForAB);
        dest.writeLong(audioDurationForAB);
        dest.writeString(bannerImg);
        dest.writeString(promoteTitle);
    }

    /**
     * Mirrors writeToParcel step by step; the transient trial caches start out null.
     */
    public VoiceContent(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.voiceUrl = in.readString();
        this.fgVoiceUrl = in.readString();
        this.bgVoiceUrl = in.readString();
        this.videoUrl = in.readString();
        this.duration = in.readLong();
        this.readerName = in.readString();
        this.readerAvatar = in.readString();
        this.authorName = in.readString();
        this.description = in.readString();
        this.isVip = in.readByte() != 0;
        this.cover = in.readString();
        this.playerTitle = in.readString();
        this.playerCover = in.readString();
        this.collect = in.readByte() != 0;
        this.downloaded = in.readByte() != 0;
        this.listened = in.readByte() != 0;
        this.downloading = in.readByte() != 0;
        this.played = in.readByte() != 0;
        this.voiceId = in.readLong();
        // Reads the presence byte written before albumId.
        if (in.readByte() == 0) {
            albumId = null;
        } else {
            albumId = in.readLong();
        }
        this.menuId = in.readString();
        this.type = in.readString();
        this.typeText = in.readString();
        this.typeTextCode = in.readString();
        this.master = in.readParcelable(Master.class.getClassLoader());
        this.masterId = in.readLong();
        this.coverBackgroundColors = in.createIntArray();
        this.titleBackgroundColor = in.readInt();
        this.dailyEaseDate = in.readLong();
        this.isBetterSleep = in.readByte() != 0;
        this.isRelax = in.readByte() != 0;
        this.forFreeDuration = in.createStringArrayList();
        this.unlockEndDate = in.readLong();
        this.forAB = in.readByte() != 0;
        this.audioUrlForAB = in.readString();
        this.fgVoiceUrlForAB = in.readString();
        this.bgVoiceUrlForAB = in.readString();
        this.coverForAB = in.readString();
        this.playerCoverForAB = in.readString();
        this.audioDurationForAB = in.readLong();
        this.bannerImg = in.readString();
        this.promoteTitle = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and arrays.
     */
    public static final Creator<VoiceContent> CREATOR = new Creator<VoiceContent>() {
        @Override
        public VoiceContent createFromParcel(Parcel source) {
            return new VoiceContent(source);
        }

        @Override
        public VoiceContent[] newArray(int size) {
            return new VoiceContent[size];
        }
    };
}
