/*
 * An adapter over RestrictRepository: most methods rename an inherited check or action and return
 * its answer unchanged, while login state comes from UserSession. It keeps two holders as fields:
 * userProfile, which is the same object UserSession holds, and inAppTrial, which each instance
 * creates and owns.
 */
package app.common.state;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import m.p.p_2;

/**
 * The restrict repository under the name most screens use, plus the account state they read
 * through it. There is one instance: {@link RestrictRepository#getInstance()} creates this class.
 */
public class AccountManager extends RestrictRepository {
    /** The signed-in user, as {@link UserSession} holds it. */
    public final p_2<UserProfile> userProfile = UserSession.getInstance().userProfile;

    /** True while an in-app trial of VIP content runs; locks show then as after a paywall. */
    public final p_2<Boolean> inAppTrial = new p_2<>();

    public static AccountManager getInstance() {
        // The cast holds only while RestrictRepository.getInstance builds this subclass; any other
        // instance there makes this call throw ClassCastException.
        return (AccountManager) RestrictRepository.getInstance();
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    public void saveRestrict(Restrict restrict) {
        publishRestrict(restrict);
    }

    public void onQuestionnaireSkipped() {
        markOnboardSkipped();
    }

    /**
     * Both this and isLockEnabled ask the inherited flags again on every call; nothing is cached
     * here.
     */
    public boolean isTotalSpendOut() {
        return hasTotalSpendOut();
    }

    public boolean isLockEnabled() {
        return shouldDisplayLock();
    }

    // "助眠故事" is renamed while hypnosis heal is on, to "催眠引导" with deep hypnosis.
    public boolean useHypnosisStoryName() {
        return isHypnosisHealOn();
    }

    public boolean useHypnosisGuideName() {
        return isDeepHypnosis();
    }

    /** The aha page's gift card offers the discounted buy button. */
    public boolean isDiscountEnabled() {
        // When there is no restriction yet, or isAhaPrice gives null, the answer is false rather
        // than an exception.
        return Optional.ofNullable(restrict.d())
                .map(Restrict::isAhaPrice)
                .orElse(Boolean.FALSE);
    }

    /** The aha page's gift card shows the average-price image. */
    public boolean useAltGiftCardImage() {
        return isAvgPrice();
    }

    /** The family page lists the VIP images the server names (see isNewVipImages). */
    public boolean isTagListEnabled() {
        return isNewVipImages();
    }

    // The plant page: its drop game (effects, sounds, status logs), award-tree levels and
    // automatic watering.
    public boolean isPlantEffectEnabled() {
        // isPlantEffectEnabled and isPlantLogEnabled both read the single isPlantGame flag, so
        // they are always on or off together.
        return isPlantGame();
    }

    public boolean isPlantLogEnabled() {
        return isPlantGame();
    }

    public boolean isPlantLevelVisible() {
        return isPlantAward();
    }

    public boolean isAutoWaterEnabled() {
        return isAutoDrop();
    }
}
