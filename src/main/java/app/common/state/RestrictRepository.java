/*
 * Holds the latest Restrict row from the database and answers feature and limit flags from it.
 * restrict is fed by the database observer; each getter reads the held Restrict and falls back to
 * a fixed default, or a device-based hash, when none is loaded yet. Methods that change counts or
 * marks edit the held Restrict in place, republish it through publishRestrict, and queue a
 * RestrictInsertTask to store it. completed and retainEventSent are volatile local marks that let
 * isTotalSpendLimitReached and isRetainEventSent answer true before the stored row reflects the
 * change.
 */
package app.common.state;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.pay.AliPayActivity;
import cn.seltador.ease.ui.pay.WxPayActivity;

import app.util2.DeviceUtils;
import app.util2.TaskExecutor;

import java.util.Optional;

import m.p.p_2;

public class RestrictRepository {

    /**
     * The current Restrict; until the database delivers its first row it holds nothing and every
     * getter uses its default.
     */
    public final p_2<Restrict> restrict;

    /**
     * Created here but not read or written by any method of this class.
     */
    public final p_2<Boolean> flags;

    /** The activation's name for {@link #restrict}: the same LiveData. */
    public final p_2<Restrict> restrictData;

    /**
     * Local marks set by incrementCompleted and markRetainEventSent; both start false for each new
     * instance.
     */
    public volatile boolean completed, retainEventSent;

    public volatile static RestrictRepository instance;

    public RestrictRepository() {
        restrict = new p_2<>();
        flags = new p_2<>();
        restrictData = restrict;
        completed = false;
        retainEventSent = false;
        // The database observer replaces restrict with each newer row, which also overwrites any
        // in-place edit that has not been stored yet.
        LiveData<Restrict> restrictLiveDataData = AppDatabase.getInstance().restrictDao().findLatest();
        restrictLiveDataData.observeForever(restrict::l);
    }

    /**
     * Lazily creates the instance on first call, as an AccountManager, so every later call returns
     * that same object.
     */
    public static RestrictRepository getInstance() {
        if (instance == null){
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Default false when no Restrict is loaded.
     */
    public boolean isOncePrice() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isOncePrice)
                .orElse(Boolean.FALSE);
    }

    public boolean isPlantAward() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPlantAward)
                .orElse(Boolean.FALSE);
    }

    public boolean isPlantBlink() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPlantBlink)
                .orElse(Boolean.FALSE);
    }

    /**
     * Unlike most flags here, defaults to true when no Restrict is loaded.
     */
    public boolean isPlantGame() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPlantGame)
                .orElse(Boolean.TRUE);
    }

    public boolean isPlantMusic() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPlantMusic)
                .orElse(Boolean.FALSE);
    }

    public boolean isPreviousButton() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPreviousButton)
                .orElse(Boolean.FALSE);
    }

    // WeChat users get it only when Alipay is missing and WeChat is installed
    public boolean isPayChannelAvailable() {
        // Worked cases: a WeChat user with Alipay installed gets false; a WeChat user with no
        // Alipay but WeChat installed gets true; with no Restrict loaded isWxUser is false, so the
        // result is the negated hide flag, which is true.
        boolean isWxUser = isWxUser();
        if (isWxUser) {
            if (AliPayActivity.isAlipayInstalled(App.instance) ||
                    !WxPayActivity.isWxInstalled(App.instance)) {
                return false;
            } else {
                return true;
            }
        } else {
            // For users who are not WeChat users, the channel is available unless the Restrict
            // hides WeChat pay.
            return !Optional.ofNullable(restrict.d())
                    .map(Restrict::isHideWxPay)
                    .orElse(Boolean.FALSE);
        }
    }

    public boolean isReachSpendOut() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isReachSpendOut)
                .orElse(Boolean.FALSE);
    }

    public boolean isRecentMaster() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isRecentMaster)
                .orElse(Boolean.FALSE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isRecommendStory() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isRecommendStory)
                .orElse(Boolean.TRUE);
    }

    public boolean isAvgPrice() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isAvgPrice)
                .orElse(Boolean.FALSE);
    }

    public boolean isMelodyVolume() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isMelodyVolume)
                .orElse(Boolean.FALSE);
    }

    public boolean isMoodAll() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isMoodAll)
                .orElse(Boolean.FALSE);
    }

    public boolean isCardSort() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isCardSort)
                .orElse(Boolean.FALSE);
    }

    /**
     * With no Restrict loaded, the answer comes from an even-hash test on the device id paired
     * with "colorful", so it stays fixed for one device.
     */
    public boolean isColorful() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isColorful)
                .orElse(DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "colorful"));
    }

    public boolean isPriceLabel() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPriceLabel)
                .orElse(Boolean.FALSE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isRecentPlay() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isRecentPlay)
                .orElse(Boolean.TRUE);
    }

    public boolean isDeepHypnosis() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isDeepHypnosis)
                .orElse(Boolean.FALSE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isSkipLake() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isSkipLake)
                .orElse(Boolean.TRUE);
    }

    public boolean isFmTitle() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isFmTitle)
                .orElse(Boolean.FALSE);
    }

    /**
     * The local mark is checked first, so after markRetainEventSent this is true even before a
     * stored row carries the mark.
     */
    public boolean isRetainEventSent() {
        return this.retainEventSent || Optional.ofNullable(restrict.d())
                .map(Restrict::isRetainEventSent)
                .orElse(Boolean.FALSE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isNewOnboard() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isNewOnboard)
                .orElse(Boolean.TRUE);
    }

    public boolean isAutoDrop() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isAutoDrop)
                .orElse(Boolean.FALSE);
    }

    public boolean isRestorePosition() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isRestorePosition)
                .orElse(Boolean.FALSE);
    }

    public boolean isWxUser() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isWxUser)
                .orElse(Boolean.FALSE);
    }

    public boolean isLoginStyle() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isLoginStyle)
                .orElse(Boolean.FALSE);
    }

    /**
     * With no Restrict loaded, falls back to an even-hash test on the nano part of the app
     * activation time followed by "splashStyle".
     */
    public boolean isSplashStyle() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isSplashStyle)
                .orElse(DeviceUtils.isEvenHash(PreferenceStore.getInstance().getAppActivateTime().getNano() + "splashStyle"));
    }

    /**
     * Returns 0 when no Restrict is loaded.
     */
    public long getVipCenterInTime() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::getVipCenterInTime)
                .orElse(0L);
    }

    public boolean isLoudness() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isLoudness)
                .orElse(Boolean.FALSE);
    }

    public boolean isHalfYearPrice() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isHalfYearPrice)
                .orElse(Boolean.FALSE);
    }

    public boolean isInDiscountTime() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isInDiscountTime)
                .orElse(Boolean.FALSE);
    }

    public boolean isYearCard() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isYearCard)
                .orElse(Boolean.FALSE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isNewVipImages() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isNewVipImages)
                .orElse(Boolean.TRUE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isTrialProtected() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isTrialProtected)
                .orElse(Boolean.TRUE);
    }

    public boolean isScrollCut() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isScrollCut)
                .orElse(Boolean.FALSE);
    }

    /**
     * Deep hypnosis on makes this true whatever the heal flag says; otherwise the heal flag
     * decides, false by default.
     */
    public boolean isHypnosisHealOn() {
        if (isDeepHypnosis()) return true;
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isHypnosisHeal)
                .orElse(Boolean.FALSE);
    }

    public boolean isDeepHypnosisOn() {
        if (isDeepHypnosis()) return true;
        return false;
    }

    public boolean isTotalLimited() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isTotalLimited)
                .orElse(Boolean.FALSE);
    }

    /**
     * Three gates must all pass: the total limit is on, play has completed (the local completed
     * mark or the Restrict's hasPlayCompleted), and the Restrict reports total spend out; any
     * failing gate gives false.
     */
    public boolean isTotalSpendLimitReached() {
        if (!isTotalLimited()) return false;
        boolean c0 = this.completed;
        if(!c0){
            c0 = Optional.ofNullable(this.restrict.d())
                    .map(Restrict::hasPlayCompleted)
                    .orElse(Boolean.FALSE);
        }
        if(!c0) return false;
        return Optional.ofNullable(this.restrict.d())
                .map(Restrict::isTotalSpendOut)
                .orElse(Boolean.FALSE);
    }

    /**
     * Defaults to true when no Restrict is loaded.
     */
    public boolean isHideSymbol() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isHideSymbol)
                .orElse(Boolean.TRUE);
    }

    public boolean isInLimitedDiscountTime() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isInLimitedDiscountTime)
                .orElse(Boolean.FALSE);
    }

    /**
     * Only checked once the total spend limit is reached, so a play-mode spend out on its own
     * gives false.
     */
    public boolean isPlayModeSpendOut() {
        if (!hasTotalSpendOut()) return false;
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isPlayModeSpendOut)
                .orElse(Boolean.FALSE);
    }

    public boolean hasTotalSpendOut() {
        if (!isTotalSpendLimitReached()) return false;
        return true;
    }

    /**
     * With completedCount 2 and needCompleteCount 3, one call raises the count to 3 and sets
     * completed to true; with no Restrict loaded nothing changes.
     */
    public void incrementCompleted() {
        Restrict restrict = this.restrict.d();
        if (restrict == null) return;
        ++restrict.completedCount;
        // completed is recomputed on each call from the counts, not only ever set.
        this.completed = (restrict.completedCount >= restrict.needCompleteCount());
        publishRestrict(restrict);
    }

    /**
     * Sets the mark both on the held Restrict and locally, then republishes and stores it; with no
     * Restrict loaded, neither mark is set.
     */
    public void markRetainEventSent() {
        Restrict restrict = this.restrict.d();
        if (restrict == null) return;
        restrict.retainEventSent = true;
        this.retainEventSent = true;
        publishRestrict(restrict);
    }

    /**
     * With no Restrict loaded this does nothing.
     */
    public void markOnboardSkipped() {
        Restrict restrict = this.restrict.d();
        if (restrict == null) return;
        restrict.skipOnboard = true;
        publishRestrict(restrict);
    }

    public boolean isHideVipIcon() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isHideVipIcon)
                .orElse(Boolean.FALSE);
    }

    public boolean hasDiscount() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::hasDiscount)
                .orElse(Boolean.FALSE);
    }

    /**
     * The count is raised and published before the award check, so a Restrict with award-all off
     * still counts every start.
     */
    public void countVoiceStart() {
        Restrict restrict = this.restrict.d();
        if (restrict == null) return;
        ++restrict.voiceStartCount;
        publishRestrict(restrict);
        if (!isAwardAll()) return;
        // Awards go only to users who are not logged in, and only when the count equals 3 or 7
        // exactly; the 4th or 8th start claims nothing.
        if(!UserSession.getInstance().isLoggedIn()){
            if(restrict.voiceStartCount == 3)
            {
                AwardRepository.getInstance().claimAward(Award.COMPLETE_3_PRACTICE);
            }else if(restrict.voiceStartCount == 7)
            {
                AwardRepository.getInstance().claimAward(Award.COMPLETE_7_PRACTICE);
            }
        }
    }

    /**
     * Hands the held Restrict to a new RestrictVolumeConsumer bound to this repository; with none
     * loaded nothing runs.
     */
    public void forEachRestrict() {
        Optional.ofNullable(restrict.d())
                .ifPresent(new RestrictVolumeConsumer(this));
    }

    /**
     * Hands the held Restrict to RestrictStatusLogger.INSTANCE when one is loaded.
     */
    public void clearRestrictStatic() {
        Optional.ofNullable(restrict.d())
                .ifPresent(RestrictStatusLogger.INSTANCE);
    }

    /**
     * Hands the held Restrict to a new PlayModeTimesIncrementer bound to this repository when one
     * is loaded.
     */
    public void forEachRestrictSpend() {
        Optional.ofNullable(restrict.d())
                .ifPresent(new PlayModeTimesIncrementer(this));
    }

    /**
     * Gives "unknown" both when no Restrict is loaded and when TagExtractor yields null, since
     * Optional.map turns null into empty.
     */
    public String getStyleName() {
        return (String) Optional.ofNullable(this.restrict.d())
                .map(TagExtractor.INSTANCE).orElse("unknown");
    }

    public boolean isVolumeScale() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isVolumeScale)
                .orElse(Boolean.FALSE);
    }

    /**
     * Answers from the symptom flag, the same one isSymptom reads.
     */
    public boolean isTitleVivid() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isSymptom)
                .orElse(Boolean.FALSE);
    }

    /**
     * Gates the practice awards in countVoiceStart; default false.
     */
    public boolean isAwardAll() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isAwardAll)
                .orElse(Boolean.FALSE);
    }

    public boolean isShareAward() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isShareAward)
                .orElse(Boolean.FALSE);
    }

    // Updates the live value directly on the main thread, posts it otherwise, then persists it
    public void publishRestrict(Restrict res) {
        // The current thread is compared with the main looper's thread to choose between l and i.
        if(Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            this.restrict.l(res);
        } else
        {
            this.restrict.i(res);
        }
        // Storing happens after publication and on the TaskExecutor, so observers may see the new
        // values before the row is written.
        TaskExecutor.getInstance().execute(new RestrictInsertTask(res));
    }

    public static RestrictRepository get() {
        return getInstance();
    }

    /** Stores a restrict that was already published to restrictData. */
    public void addRestrict(Restrict res) {
        // Only queues the store; restrict is not touched here.
        TaskExecutor.getInstance().execute(new RestrictInsertTask(res));
    }

    /** Republishes the current restrict, so its observers look at the limits again. */
    public void updateRestrict() {
        Optional.ofNullable(restrict.d()).ifPresent(this::publishRestrict);
    }

    /** Counts one more background volume change (as the fm style screen's sliders do). */
    public void checkRestrict() {
        forEachRestrict();
    }

    public boolean isSymptom() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isSymptom)
                .orElse(Boolean.FALSE);
    }

    /** The hypnosis naming is on: "助眠故事" shows as "催眠引导", so searches map it back. */
    public boolean isRestricted() {
        return isDeepHypnosis();
    }

    /** The VIP state the server reported for the signed-in user. */
    public boolean isVip() {
        return UserSession.getInstance().isVip();
    }

    public boolean isVipActive() {
        return isVip();
    }

    public boolean isVipHidden() {
        return isHideVipIcon();
    }

    /**
     * Reads the lock-all flag; false when no Restrict is loaded.
     */
    public boolean shouldDisplayLock() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isLockAll)
                .orElse(Boolean.FALSE);
    }

    /** View type of a plain section item: the recommend layout (4) or the default one (0). */
    public int getItemType() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isRecommendAbove)
                .orElse(Boolean.FALSE) ? 4 : 0;
    }

    // The activation's volume defaults both follow the melody volume flag.
    public boolean isMelody() {
        // Both of these, and isBgmVolume, give the same answer as isMelodyVolume.
        return isMelodyVolume();
    }

    public boolean isBgmVolume() {
        return isMelodyVolume();
    }

    public boolean isLoudnessEnabled() {
        return isLoudness();
    }

    public boolean isBlueTheme() {
        return isColorful();
    }

    // The fm screen plays its loaded list in the fm style.
    public boolean isFmQueueMode() {
        return isFmStyle();
    }

    public boolean isListPlayMode() {
        return isFmStyle();
    }

    /**
     * Default false; isFmQueueMode and isListPlayMode both return this value.
     */
    public boolean isFmStyle() {
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isFmStyle)
                .orElse(Boolean.FALSE);
    }

    // Free users' collect and playlist limits are the total spend limit.
    public boolean isLimitReached() {
        // Both limit checks return hasTotalSpendOut, which is the same as
        // isTotalSpendLimitReached.
        return hasTotalSpendOut();
    }

    public boolean isPlaylistLimitReached() {
        return hasTotalSpendOut();
    }

    public boolean isListLimited() {
        return isTotalLimited();
    }

    /** Guests may check in moods (kept on the device). */
    public boolean isLocalMode() {
        // Reads the same mood-all flag as isMoodAll, false by default.
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isMoodAll)
                .orElse(Boolean.FALSE);
    }

    public boolean isGuestMoodEnabled() {
        return isLocalMode();
    }
}
