/*
 * Room entity holding one user's listening allowance and a large set of per-user switches.
 * addDuration pours played milliseconds into a basic allowance first and then into a day or night
 * bucket chosen by the current clock; the spend-out checks compare those buckets with caps held in
 * static fields. Use counters are raised by the increase methods and tested against their own
 * caps, and vipCenterInTime drives the discount-window checks. Caps and the day window are static,
 * so every instance shares them and Room does not store them as columns.
 */
package cn.seltador.ease.storage.dao;

import android.os.SystemClock;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalTime;

@Entity(tableName = "restrict")
public class Restrict {
    /**
     * the normal wake-up time and sleep time
     **/
    public static LocalTime wakeUptime = LocalTime.of(6, 0);
    /**
     * Together with wakeUptime this bounds the day window tested by isDayTime; both are static and
     * non-final, so a reassignment changes the window for every instance at once.
     */
    public static LocalTime sleepTime = LocalTime.of(21, 0);

    /**
     * the basic duration, used up before any extra duration is counted
     **/
    public static long BASIC_MAX_MS = 1800000L; // 30 min
    /**
     * the extra duration supposed to be used at night / in the day
     **/
    public static long NIGHT_MAX_MS = 1800000L;  // no more than 30 min
    /**
     * Cap for dayDuration in isExtraSpendOut; with the night cap at 30 minutes, daytime allows
     * twice as much extra listening.
     */
    public static long DAY_MAX_MS = 3600000L;  //60 min
    /**
     * Default cap in isTotalSpendOut, used when no trial or potential case applies, and compared
     * with day and night extras added together.
     */
    public static long EXTRA_MAX_MS = 1800000L;  // 30 min
    /**
     * how long a new user can listen, after the basic duration
     **/
    public static long NEW_USER_MAX_MS = 5400000L; // 90 min
    /**
     * Applies only when isPotential and functionsLimited are both set.
     */
    public static long EXTRA_MAX_MS_POTENTIAL = 1800000L; // 30 min
    /**
     * With a value of 0, any recorded extra millisecond makes isReachSpendOut true, and makes
     * isTotalSpendOut true for a short-trial row, because both compare with a strict greater-than.
     */
    public static long EXTRA_MAX_MS_SHORT = 0L; // 0 min
    /**
     * 13.5 hours is 13.5 × 3,600,000 = 48,600,000 ms, the combined extra cap for a long-trial row.
     */
    public static long EXTRA_MAX_MS_LONG = 48600000L;  // 13.5 hr
    /**
     * Length of the window after vipCenterInTime in which isInLimitedDiscountTime holds and
     * isInDiscountTime has not yet turned false.
     */
    public static long DISCOUNT_MAX_MS = 3600000L;  // 60 min
    /**
     * Added to DISCOUNT_MAX_MS this gives 24 hours, the age after which updateVipCenterInTime
     * replaces an existing stamp.
     */
    public static long DISCOUNT_INTERVAL_MS = 82800000L;  // 23 hr
    /**
     * Computed in int arithmetic as 5 × 60 × 1000 = 300,000 and then widened to long.
     */
    public static long screenOfMaxMs = 5 * 60 * 1_000;
    /**
     * These four caps feed greater-or-equal tests, so at 0 each matching spend-out check is
     * already true before any increment.
     */
    public static long COUNT_DOWN_MAX = 0L;
    public static long QUEUE_MAX = 0L;
    public static long PLAY_MODE_MAX = 0L;
    public static long VOLUME_MAX = 0L;
    /**
     * Left at 0 on insert, Room assigns the next id, so a new row sorts after existing ones by id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long userId;
    public String tag;
    /**
     * Milliseconds credited to the basic allowance; it can end above BASIC_MAX_MS, because
     * addDuration adds the whole amount before splitting off the overshoot.
     */
    public long basicDuration;
    // the extra duration used at day
    public long dayDuration;
    // the extra duration used at night
    public long nightDuration;
    /**
     * SystemClock.elapsedRealtime stamp (ms since boot) of the first visit counted by
     * updateVipCenterInTime; 0 means no stamp yet, and the discount checks treat it that way.
     */
    public long vipCenterInTime;
    /**
     * Only ever incremented by increaseScoreTimes and read back through getScoreTimes.
     */
    public long scoreTimes;
    public boolean payShowed;
    /**
     * Read by isTotalSpendOut, where it must be set together with isPotential to select the
     * potential cap.
     */
    public boolean functionsLimited;
    public boolean totalLimited;
    /**
     * Use counters, each raised by its increase method and compared with its static cap in the
     * matching spend-out check.
     */
    public long countDownTimes;
    public long playModeTimes;
    public long queueTimes;
    public long bgVolumeTimes;
    /**
     * Compared with needCompleteCount by hasPlayCompleted.
     */
    public long completedCount;
    /**
     * Raised by increasePlayCount; isAtFirstOne tests it for exactly 1.
     */
    public long playCount;
    public boolean playComplete;

    public long voiceStartCount;
    public long voiceCompletedCount;

    /**
     * These three choose the cap in isTotalSpendOut, tested in order: longTrial first, then
     * shortTrial, then isPotential.
     */
    public boolean shortTrial;
    public boolean longTrial;
    public boolean isPotential;

    /**
     * From here to yearCard the switches are read inside this class only by their own getters and
     * take no part in the duration or discount logic.
     */
    public boolean newHome;
    public boolean randomHome;
    public boolean wxUser;
    public boolean plantBlink;
    public boolean placeboShowed;
    public boolean plantGame;
    public boolean plantButton;
    public boolean plantMusic;
    public boolean plantBgm;
    public boolean plantAward;
    public boolean sleepPage;
    public boolean vibrate;
    public boolean muteOnboard;
    public boolean skipToNext;
    public boolean collapsePlayer;
    public boolean lessDialog;
    public boolean trialProtected;
    public boolean idleness;
    public boolean deepHypnosis;
    public boolean bothVoice;
    public boolean vipIcon;
    public boolean promotionBuyButton;

    public boolean hypnosisHeal;
    public boolean moodAll;
    public boolean loudness;
    public boolean previousButton;
    public boolean priceLabel;
    public boolean useWxPay;
    public boolean price;
    public boolean restorePosition;
    public boolean discount;
    public boolean skipDemo;
    public boolean ahaPrice;
    public boolean discountShowed;
    public boolean freeCardShowed;
    public boolean halfYearPrice;
    public boolean retainEventSent;
    public boolean recommendStory;
    public boolean tally;
    public boolean sceneShort;
    public boolean volumeScale;
    public boolean playerFullScreen;
    public boolean searchButton;
    public boolean symptom;
    public boolean scrollCut;
    public boolean awardAll;
    public boolean monthPrice;
    public boolean score;
    public boolean melodyVolume;
    public boolean autoDrop;
    public boolean hideVipIcon;
    public boolean newVipImages;
    public boolean skipLake;
    public boolean moreChannel;
    public boolean hideSymbol;
    public boolean newOnboard;
    public boolean moreShare;
    public boolean recommendAbove;
    public boolean shareDownload;
    public boolean lockAll;
    public boolean loginStyle;
    public boolean discountDialogShowed;
    public boolean shareQQ;
    public boolean skipOnboard;
    public boolean disableFlip;
    public boolean hideReminderDialog;
    public boolean splashStyle;
    public boolean shareAward;
    public boolean cardSort;
    public boolean colorful;
    public boolean hideWxPay;
    public boolean hideFlow;
    public boolean newDemoStyle;
    public boolean fmTitle;
    public boolean fmSet;
    public boolean hideQe;
    public boolean fmStyle;
    public boolean hideTotal;
    public boolean article;
    public boolean excludeHistory;
    public boolean cardAnimation;
    public boolean onboardStyle;
    public boolean oncePrice;
    public boolean breath;
    public boolean discountDialog;
    public boolean avgPrice;
    public boolean freeCardReceived;
    public boolean recentMaster;
    public boolean recentPlay;
    public boolean soundHeal;
    public boolean soundHealCard;
    public boolean voicePk;
    public boolean yearCard;

    public boolean isAutoDrop() {
        return autoDrop;
    }

    /**
     * addDuration reads the basic cap through this method rather than the static field.
     */
    public long getBasicMaxMs() {
        return BASIC_MAX_MS;
    }


    /**
     * Credits history ms to basicDuration until the basic cap is met and routes any remainder to
     * dayDuration or nightDuration. With a 30-minute cap, basicDuration at 25 min and history of
     * 10 min, basicDuration becomes 35 min and the 5-minute overshoot goes to the current bucket;
     * a later call skips the first block and sends its whole amount to that bucket.
     */
    public void addDuration(long history) {
        long basic = getBasicMaxMs();
        // Once basicDuration has reached the cap this block is skipped, so history keeps its full
        // value for the bucket step.
        if (basicDuration < basic) {
            basicDuration += history;
            if (basicDuration > basic) {
                // Only the part past the cap is carried on to the day or night bucket.
                history = basicDuration - basic;
            } else {
                // The basic allowance absorbed everything, so nothing reaches a bucket.
                history = 0;
            }
        }

        if (history > 0) {
            // The bucket follows the clock at the moment of this call, not when the listening took
            // place.
            if (isDayTime()) {
                dayDuration += history;
            } else {
                nightDuration += history;
            }
        }
    }

    public long getExtraNightDuration() {
        return nightDuration;
    }

    public long getExtraDayDuration() {
        return dayDuration;
    }

    /**
     * Day means strictly after wakeUptime and not after sleepTime. With the defaults, 06:00
     * exactly counts as night, while 06:00:01 and 21:00 exactly count as day. The clock is read
     * once for each comparison.
     */
    public static boolean isDayTime() {
        if (LocalTime.now().isAfter(wakeUptime) && !LocalTime.now().isAfter(sleepTime)) {
            return true;
        }
        return false;
    }

    /**
     * Counts only extra time, so a row that has filled the basic allowance and then used 89
     * minutes of extras is still new; at 90 minutes it is not.
     */
    public boolean isNewUser() {
        long total = getExtraNightDuration() + getExtraDayDuration();
        long max = NEW_USER_MAX_MS;
        return total < max;
    }


    /**
     * Sums both extra buckets and compares them with the short-trial cap; at its value of 0, any
     * extra time makes this true.
     */
    public boolean isReachSpendOut() {
        long total = getExtraNightDuration() + getExtraDayDuration();
        long max = EXTRA_MAX_MS_SHORT;
        return total > max;
    }

    /**
     * Picks one combined extra cap from the trial and potential switches and tests day plus night
     * extras against it; basicDuration is never part of the total.
     */
    public boolean isTotalSpendOut() {
        long total;
        long max;

        if (longTrial) {
            total = getExtraNightDuration() + getExtraDayDuration();
            max = EXTRA_MAX_MS_LONG;
        } else if (shortTrial) {
            total = getExtraNightDuration() + getExtraDayDuration();
            max = EXTRA_MAX_MS_SHORT;
        } else if (isPotential && this.functionsLimited) {
            total = getExtraDayDuration() + getExtraNightDuration();
            max = EXTRA_MAX_MS_POTENTIAL;
        } else {
            total = getExtraDayDuration() + getExtraNightDuration();
            max = EXTRA_MAX_MS;
        }
        // Strict greater-than: a total exactly equal to the cap is not yet spent out.
        return total > max;
    }

    /**
     * cases:
     * 1. isDayTime & day_remain
     * 2. !isDayTime & night_remain
     */
    public boolean isExtraSpendOut() {
        // Only the bucket for the current time is checked. At 14:00, dayDuration is tested against
        // 60 minutes; at 23:00, nightDuration is tested against 30 minutes, whatever the other
        // bucket holds.
        if (isDayTime()) {
            long remainDay = DAY_MAX_MS;
            return getExtraDayDuration() > remainDay;
        } else {
            long remainNight = NIGHT_MAX_MS;
            return getExtraNightDuration() > remainNight;
        }
    }

    public void increaseScoreTimes() {
        scoreTimes++;
    }

    public void increaseQueueTimes() {
        queueTimes++;
    }

    /**
     * With a cap of N the check turns true once N uses are counted, and it is true from the start
     * while the cap is 0.
     */
    public boolean isQueueSpendOut() {
        return queueTimes >= QUEUE_MAX;
    }

    public boolean isPlayModeSpendOut() {
        return playModeTimes >= PLAY_MODE_MAX;
    }

    public void increasePlayModeTimes() {
        playModeTimes++;
    }

    public void increaseCountDownTimes() {
        countDownTimes++;
    }

    public boolean isCountDownSpendOut() {
        return countDownTimes >= COUNT_DOWN_MAX;
    }

    public void increaseBgVolumeTimes() {
        bgVolumeTimes++;
    }

    public boolean isBgVolumeSpendOut() {
        return bgVolumeTimes >= VOLUME_MAX;
    }

    /**
     * The first call sets the stamp. Later calls replace it only once it is at least 24 hours old,
     * so repeated visits within a day keep the first stamp and its discount window.
     */
    public void updateVipCenterInTime() {
        long current = SystemClock.elapsedRealtime();
        if (this.vipCenterInTime == 0 || current - this.vipCenterInTime >= DISCOUNT_MAX_MS + DISCOUNT_INTERVAL_MS)
            this.vipCenterInTime = current;
    }

    /**
     * True with no stamp, true for the first 60 minutes after the stamp, false from 60 minutes up
     * to 23 hours, and true again from 23 hours on.
     */
    public boolean isInDiscountTime() {
        long current = SystemClock.elapsedRealtime();
        if (this.vipCenterInTime == 0) return true;

        boolean spendOut = current - this.vipCenterInTime >= DISCOUNT_MAX_MS;
        // Counts how many whole 23-hour intervals have passed since the stamp, for example 0 at 2
        // hours and 1 at 24 hours.
        long times = (current - this.vipCenterInTime) / DISCOUNT_INTERVAL_MS;

        // At 2 hours spendOut is true and times is 0, so the result is false; at 24 hours times is
        // 1, so the result is true.
        if (spendOut && times <= 0) return false;

        return true;
    }

    public boolean isInLimitedDiscountTime() {
        long current = SystemClock.elapsedRealtime();
        // Unlike isInDiscountTime, a missing stamp counts as outside the window here.
        if (this.vipCenterInTime == 0) return false;
        return current - this.vipCenterInTime < DISCOUNT_MAX_MS;
    }

    public int needCompleteCount() {
        return 1;
    }

    /**
     * With needCompleteCount fixed at 1, a single completion is enough.
     */
    public boolean hasPlayCompleted() {
        return this.completedCount >= needCompleteCount();
    }

    public boolean needPlayComplete() {
        return playComplete;
    }

    /**
     * Exactly 1: false both before any play is counted and after a second one.
     */
    public boolean isAtFirstOne() {
        return playCount == 1;
    }

    public boolean useWxPay() {
        return useWxPay;
    }

    public boolean useVipIcon() {
        return vipIcon;
    }

    public void increasePlayCount() {
        playCount++;
    }

    public boolean hasCardAnimation() {
        return cardAnimation;
    }

    public long getVipCenterInTime() {
        return vipCenterInTime;
    }

    public long getScoreTimes() {
        return scoreTimes;
    }

    public boolean hasDiscountDialog() {
        return discountDialog;
    }

    public boolean hasDiscount() {
        return discount;
    }

    public boolean isAhaPrice() {
        return ahaPrice;
    }

    public boolean isArticle() {
        return article;
    }

    public boolean isAvgPrice() {
        return avgPrice;
    }

    public boolean isAwardAll() {
        return awardAll;
    }

    public boolean isBothVoice() {
        return bothVoice;
    }

    public boolean isBreath() {
        return breath;
    }

    public boolean isCardSort() {
        return cardSort;
    }

    public boolean isCollapsePlayer() {
        return collapsePlayer;
    }

    public boolean isColorful() {
        return colorful;
    }

    public boolean isDeepHypnosis() {
        return deepHypnosis;
    }

    public boolean isDisableFlip() {
        return disableFlip;
    }

    public boolean isDiscountDialogShowed() {
        return discountDialogShowed;
    }

    public boolean isDiscountShowed() {
        return discountShowed;
    }

    public boolean isExcludeHistory() {
        return excludeHistory;
    }

    public boolean isFmSet() {
        return fmSet;
    }

    public boolean isFmStyle() {
        return fmStyle;
    }

    public boolean isFmTitle() {
        return fmTitle;
    }

    public boolean isFreeCardReceived() {
        return freeCardReceived;
    }

    public boolean isFreeCardShowed() {
        return freeCardShowed;
    }

    public boolean isHalfYearPrice() {
        return halfYearPrice;
    }

    public boolean isHideFlow() {
        return hideFlow;
    }

    public boolean isHideQe() {
        return hideQe;
    }

    public boolean isHideReminderDialog() {
        return hideReminderDialog;
    }

    public boolean isHideSymbol() {
        return hideSymbol;
    }

    public boolean isHideTotal() {
        return hideTotal;
    }

    public boolean isHideVipIcon() {
        return hideVipIcon;
    }

    public boolean isHideWxPay() {
        return hideWxPay;
    }

    public boolean isHypnosisHeal() {
        return hypnosisHeal;
    }

    public boolean isIdleness() {
        return idleness;
    }

    public boolean isLessDialog() {
        return lessDialog;
    }

    public boolean isLockAll() {
        return lockAll;
    }

    public boolean isLoginStyle() {
        return loginStyle;
    }

    public boolean isLoudness() {
        return loudness;
    }

    public boolean isMelodyVolume() {
        return melodyVolume;
    }

    public boolean isMonthPrice() {
        return monthPrice;
    }

    public boolean isMoodAll() {
        return moodAll;
    }

    public boolean isMoreChannel() {
        return moreChannel;
    }

    public boolean isMoreShare() {
        return moreShare;
    }

    public boolean isMuteOnboard() {
        return muteOnboard;
    }

    public boolean isNewDemoStyle() {
        return newDemoStyle;
    }

    public boolean isNewHome() {
        return newHome;
    }

    public boolean isNewOnboard() {
        return newOnboard;
    }

    public boolean isNewVipImages() {
        return newVipImages;
    }

    public boolean isOnboardStyle() {
        return onboardStyle;
    }

    public boolean isOncePrice() {
        return oncePrice;
    }

    public boolean isPlaceboShowed() {
        return placeboShowed;
    }

    public boolean isPlantAward() {
        return plantAward;
    }

    public boolean isPlantBgm() {
        return plantBgm;
    }

    public boolean isPlantBlink() {
        return plantBlink;
    }

    public boolean isPlantButton() {
        return plantButton;
    }

    public boolean isPlantGame() {
        return plantGame;
    }

    public boolean isPlantMusic() {
        return plantMusic;
    }

    public boolean isPlayerFullScreen() {
        return playerFullScreen;
    }

    public boolean isPreviousButton() {
        return previousButton;
    }

    public boolean isPrice() {
        return price;
    }

    public boolean isPriceLabel() {
        return priceLabel;
    }

    public boolean isPromotionBuyButton() {
        return promotionBuyButton;
    }

    public boolean isRandomHome() {
        return randomHome;
    }

    public boolean isRecentMaster() {
        return recentMaster;
    }

    public boolean isRecentPlay() {
        return recentPlay;
    }

    public boolean isRecommendAbove() {
        return recommendAbove;
    }

    public boolean isRecommendStory() {
        return recommendStory;
    }

    public boolean isRestorePosition() {
        return restorePosition;
    }

    public boolean isRetainEventSent() {
        return retainEventSent;
    }

    public boolean isSceneShort() {
        return sceneShort;
    }

    public boolean isScore() {
        return score;
    }

    public boolean isScrollCut() {
        return scrollCut;
    }

    public boolean isSearchButton() {
        return searchButton;
    }

    public boolean isShareAward() {
        return shareAward;
    }

    public boolean isShareDownload() {
        return shareDownload;
    }

    public boolean isShareQQ() {
        return shareQQ;
    }

    public boolean isShortTrial() {
        return shortTrial;
    }

    public boolean isSkipDemo() {
        return skipDemo;
    }

    public boolean isSkipLake() {
        return skipLake;
    }

    public boolean isSkipOnboard() {
        return skipOnboard;
    }

    public boolean isSkipToNext() {
        return skipToNext;
    }

    public boolean isSleepPage() {
        return sleepPage;
    }

    public boolean isSoundHeal() {
        return soundHeal;
    }

    public boolean isSoundHealCard() {
        return soundHealCard;
    }

    public boolean isSplashStyle() {
        return splashStyle;
    }

    public boolean isSymptom() {
        return symptom;
    }

    public boolean isTally() {
        return tally;
    }

    public boolean isTotalLimited() {
        return totalLimited;
    }

    public boolean isTrialProtected() {
        return trialProtected;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public boolean isVoicePk() {
        return voicePk;
    }

    public boolean isVolumeScale() {
        return volumeScale;
    }

    public boolean isWxUser() {
        return wxUser;
    }

    public boolean isYearCard() {
        return yearCard;
    }

    /**
     * Prints the durations, counters and a few limiting switches but none of the feature switches,
     * and labels needCompleteCount() as needPlayCount.
     */
    @Override
    public String toString() {
        return "Restrict{" +
                "basicDuration=" + basicDuration +
                ", dayDuration=" + dayDuration +
                ", nightDuration=" + nightDuration +
                ", payShowed=" + payShowed +
                ", functionsLimited=" + functionsLimited +
                ", totalLimited=" + totalLimited +
                ", countDownTimes=" + countDownTimes +
                ", playModeTimes=" + playModeTimes +
                ", queueTimes=" + queueTimes +
                ", bgVolumeTimes=" + bgVolumeTimes +
                ", isPotential=" + isPotential +
                ", playComplete=" + playComplete +
                ", completedCount=" + completedCount +
                ", needPlayCount=" + needCompleteCount() +
                '}';
    }
}
