/*
 * Plays a full-screen reveal for the award whose code arrives as the "code" intent extra, and
 * closes at once if that code is null or empty. AwardDetailViewModel loads the award and reports
 * claim results. ShareMedalViewModel supplies the medal-unlock state and bonus data that decide
 * the share button's text. When an award arrives, the observer fills in the logo, title and share
 * button, claims the reward when that is due, and logs a share-show event. A successful claim
 * refreshes the dashboard. Separately from the data, onCreate starts a fixed animation timeline
 * and eight looping star pulses.
 */
package cn.seltador.ease.ui.award;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import app.common.state.DashboardLoader;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.award.AwardCodeMapper;
import app.award.AwardDetailViewModel;
import app.award.AwardShareClickListener;
import app.award.ShareBonusTextConsumer;
import app.award.ShareMedalViewModel;
import app.util.AppHelpers;

import java.util.Optional;

/**
 * 点亮徽章欧
 */
public class AwardAhaActivity extends BaseActivity {
    /**
     * Loads the award for awardCode and exposes the claim result observed in onCreate.
     */
    public AwardDetailViewModel awardViewModel;
    /**
     * Tells whether the medal is unlocked, which switches the share text to the membership offer,
     * and provides bonus updates for the share button.
     */
    public ShareMedalViewModel vipViewModel;
    /**
     * Read from the intent in onCreate. Anything after the empty check can assume it holds text.
     */
    public String awardCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_award_aha;
    }

    /**
     * Loops a view between 70% and full size while its alpha goes from 0 to 1. Each leg takes 634
     * ms and then reverses, so one full grow-and-shrink cycle lasts 1268 ms. The delay puts the
     * stars out of step with one another.
     */
    public void startPulse(final View view, final long delay) {
        view.setScaleY(0);
        view.setScaleY(0);

        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(view, "scaleX", 0.7f, 1f)
                .setDuration(634);
        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(view, "scaleY", 0.7f, 1f)
                .setDuration(634);
        // INFINITE together with REVERSE plays the values as 0.7→1→0.7 and so on, instead of
        // jumping back to 0.7 at the end of each cycle.
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofFloat(view, "alpha", 0, 1f)
                .setDuration(634);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        set.setStartDelay(delay);
        set.start();
    }

    @Override
    public void finish() {
        super.finish();
        // The same fade pair is applied when the screen closes, so it both opens and closes with a
        // fade rather than the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        awardViewModel = new ViewModelProvider(this).get(AwardDetailViewModel.class);
        vipViewModel = new ViewModelProvider(this).get(ShareMedalViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            awardCode = intent.getStringExtra("code");
        }
        ((e.m.a.a) null).g(2, "Award", awardCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Returning here, before any view lookup or data load, means that a missing code leaves
        // nothing loaded, observed or animated.
        if (TextUtils.isEmpty(awardCode)) {
            finish();
            return;
        }
        awardViewModel.loadAward(awardCode);
        TextView shareButton = findViewById(R.id.btn_share);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        ImageView logoView = findViewById(R.id.logo);
        TextView titleView = findViewById(R.id.award_title);
        TextView descView = findViewById(R.id.award_desc);
        Toolbar toolbarView = findViewById(R.id.toolbar);

        awardViewModel.awardLiveData.e(this, new Host(this) {
            @Override
            public void onChanged(Award award) {
                if (award == null) {
                    return;
                }
                // A reward is claimed only when all three hold: the user is logged in, the award
                // was granted, and it has not yet been claimed. The result comes back through
                // claimResult.
                if (UserSession.getInstance().isLoggedIn() && award.hadAwarded && !award.hadClaimed) {
                    //USER CLAIM REWARD
                    AwardAhaActivity.this.awardViewModel.receiveReward(true);
                }
                Glide.with(AwardAhaActivity.this)
                        .load(award.img)
                        .into(logoView);
                titleView.setText(award.title);
                // For awards where isWellSleep is true, a non-empty description replaces the text
                // in the title view, and the award title moves into the toolbar.
                descView.setVisibility(View.INVISIBLE);
                if (award.isWellSleep()) {
                    if (!TextUtils.isEmpty(award.description)) {
                        titleView.setText(award.description);
                    }
                    toolbarView.setTitle(award.title);
                }
                // The text is decided in steps, and each step can overwrite the one before.
                // Example: if isAwardAll is true and hadAwarded is false, the first step sets
                // "开心收下" and the else branch then changes it to "分享喜悦". The membership text
                // appears only when the award is not awarded to all, is not a well-sleep award,
                // has been granted, and the medal is unlocked.
                shareButton.setText(award.hadAwarded ? "分享喜悦" : "开心收下");
                if (!RestrictRepository.getInstance().isAwardAll() && !award.isWellSleep()) {
                    if (AwardAhaActivity.this.vipViewModel.isMedalUnlocked() && award.hadAwarded) {
                        shareButton.setText("分享奖章送7天会员");
                    }
                } else {
                    shareButton.setText("分享喜悦");
                }

                // award is known to be non-null here. The "unknown" fallback is therefore used
                // only when AwardCodeMapper returns null, which makes Optional.map produce an
                // empty result.
                SendLogWorker.sendLog("shareStatus",
                        AppHelpers.newBuilder("action=show, content=award, isPayVip=").append(UserSession.getInstance().isVip()).append(", isVip=").append(true)
                                .append(", mediaId=").append(Optional.ofNullable(award).map(AwardCodeMapper.INSTANCE).orElse("unknown"))
                                .append(", memberId=").append(UserSession.getInstance().getUid()).toString());

                // The listener receives the Host observer and the current award, so it is replaced
                // with fresh data on each award update.
                shareButton.setOnClickListener(new AwardShareClickListener(this, award));

                // INVISIBLE keeps the button's space in the layout, and it also stops the button
                // from receiving clicks.
                if (!RestrictRepository.getInstance().isShareAward()) {
                    shareButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Bonus updates are ignored unless the award from awardLiveData is non-null and has been
        // granted. A null bonus is skipped by Optional.ifPresent.
        vipViewModel.medalState.e(this, bonus -> {
            Award award = awardViewModel.awardLiveData.d();
            if (award == null || !award.hadAwarded) {
                return;
            }
            Optional.ofNullable(bonus).ifPresent(new ShareBonusTextConsumer(shareButton));
        });

        awardViewModel.claimResult.e(this, result -> {
            if (result.isSuccess()) {
                // After a successful claim the dashboard is refreshed. After a failure, the result
                // shows its own error toast in this activity.
                DashboardLoader.getInstance().refreshDashboard(false);
            } else {
                result.showErrorToast(this);
            }
        });

        // ANIMATION

        View imgBg = findViewById(R.id.img_bg);
        // Timeline, measured from onCreate: the background scales and fades in over 0–260 ms, and
        // the toolbar fades in over 260–533 ms. The logo pops in over 433–1067 ms. Title,
        // description and share button fade in over 930–1330 ms. The lights appear from 830 ms,
        // and the stars start between 700 and 2230 ms.
        imgBg.setAlpha(0f);
        imgBg.setScaleX(0f);
        imgBg.setScaleY(0f);
        imgBg.animate()
                .setDuration(260)
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .start();
        View toolbarFade = findViewById(R.id.toolbar);
        toolbarFade.setAlpha(0);
        toolbarFade.animate()
                .setStartDelay(260)
                .alpha(1)
                .setDuration(273)
                .setInterpolator(new LinearInterpolator())
                .start();
        final ImageView logo = findViewById(R.id.logo);
        logo.setScaleY(0);
        logo.setScaleY(0);
        // The four keyframes are spread evenly over 634 ms, about 211 ms per segment. The logo
        // grows past full size to 1.2 and then settles at 1, which gives a bounce.
        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(logo, "scaleX", 0, 0.6f, 1.2f, 1)
                .setDuration(634);
        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(logo, "scaleY", 0, 0.6f, 1.2f, 1)
                .setDuration(634);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setStartDelay(433);
        set.start();
        View descText = findViewById(R.id.award_desc);
        descText.setAlpha(0);
        descText.animate()
                .setStartDelay(930)
                .alpha(1)
                .setDuration(400)
                .start();
        View titleText = findViewById(R.id.award_title);
        titleText.setAlpha(0);
        titleText.animate()
                .setStartDelay(930)
                .alpha(1)
                .setDuration(400)
                .start();

        View shareBtn = findViewById(R.id.btn_share);
        shareBtn.setAlpha(0);
        shareBtn.animate()
                .setStartDelay(930)
                .alpha(1)
                .setDuration(400)
                .start();

        View lightAnim = findViewById(R.id.lights);
        lightAnim.setAlpha(0);
        // With a single value, the rotation runs from the view's current rotation to 360. RESTART
        // with a linear interpolator turns it as one steady spin, one turn every 5930 ms.
        ObjectAnimator rotation = ObjectAnimator
                .ofFloat(lightAnim, "rotation", 360)
                .setDuration(5930);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setInterpolator(new LinearInterpolator());
        // 830 + 300 = 1130 ms is when the lights' fade-in ends. The spin and the breathing alpha
        // start only once the lights are fully visible.
        rotation.setStartDelay(830 + 300);
        rotation.start();
        lightAnim.animate()
                .setStartDelay(830)
                .alpha(1)
                .setDuration(300)
                .start();
        // From 1130 ms this animator drives alpha between 1 and 0.5, taking 1000 ms each way. It
        // takes over after the 300 ms fade-in has already brought alpha to 1.
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(lightAnim, "alpha", 1, 0.5f)
                .setDuration(1000);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(830 + 300);
        alpha.start();

        // The delays differ from star to star, from 700 ms to 2230 ms, so the pulses are
        // staggered. star_4 and star_6, and also star_3 and star_8, share a delay and pulse
        // together.
        startPulse(findViewById(R.id.star_1), 1167);
        startPulse(findViewById(R.id.star_2), 700);
        startPulse(findViewById(R.id.star_3), 1070);
        startPulse(findViewById(R.id.star_4), 1530);
        startPulse(findViewById(R.id.star_5), 2230);
        startPulse(findViewById(R.id.star_6), 1530);
        startPulse(findViewById(R.id.star_7), 1267);
        startPulse(findViewById(R.id.star_8), 1070);
    }

    /**
     * The award observer of this screen; its share button takes it to reach the screen.
     */
    public abstract static class Host implements Observer<Award> {
        /**
         * Set once in the constructor, so the observer and whatever it is passed to keep a
         * reference to the activity that created it.
         */
        public final AwardAhaActivity activity;

        public Host(AwardAhaActivity activity) {
            this.activity = activity;
        }
    }
}
