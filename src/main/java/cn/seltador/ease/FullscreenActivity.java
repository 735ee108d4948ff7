package cn.seltador.ease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.AnimationStarter;
import app.PolicyAgreeListener;
import app.PrivacyDialogListener;
import app.PrivacyViewModel;
import app.RestrictObserver;
import app.SplashObserver;
import app.WelcomeConsumer;
import app.common.state.AccountManager;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.ui.onboard.NewOnBoardActivity;
import cn.seltador.ease.widget.HostFixedRichText;

/**
 * The launcher. On the first start it asks for consent to the privacy policy; then it shows the
 * splash for at least 2760 ms (with the breath intro on the devices that get it) and goes on to
 * onboarding, or to MainActivity once the user has been through onboarding.
 */
public class FullscreenActivity extends BaseActivity {
    public View splashLogo;
    public View splashTitle;
    /**
     * The breath intro, inflated from its stub by startBreath; null until then.
     */
    public View breathLayout;
    public LottieAnimationView breathAnimation;
    /**
     * When the splash began to load; SplashObserver keeps the splash up 2760 ms from here.
     */
    public long startTime;
    public PrivacyViewModel viewModel;
    /**
     * The consent listeners' name for viewModel.
     */
    public PrivacyViewModel privacyState;
    /**
     * Stored settings when the splash began. The end of onboarding stores the first setting, so
     * none means onboarding comes next.
     */
    private LiveData<Long> settingCount;
    private boolean restrictLoaded;
    private boolean splashStarted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fullscreen;
    }

    @Override
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashLogo = findViewById(R.id.splash_logo);
        splashTitle = findViewById(R.id.splash_title);
        viewModel = new ViewModelProvider(this).get(PrivacyViewModel.class);
        privacyState = viewModel;
        // The breath choice reads the stored restriction, so the splash waits for its first value
        // (null when none is stored).
        AccountManager.getInstance().restrict.observe(this, new RestrictObserver(this));
        viewModel.privacyAgreed.observe(this, agreed -> {
            if (agreed) {
                onPolicyAgreed();
            } else {
                new PolicyPrompt(this).show();
            }
        });
    }

    public void onRestrictChanged() {
        restrictLoaded = true;
        startSplash();
    }

    /**
     * Consent is given, at this start or an earlier one.
     */
    public void onPolicyAgreed() {
        startSplash();
    }

    /**
     * Runs once, when both the consent and the restriction are there: the account loads and the
     * stored settings decide how the splash goes on (SplashObserver).
     */
    private void startSplash() {
        if (splashStarted || !restrictLoaded || !Boolean.TRUE.equals(privacyState.privacyAgreed.getValue())) {
            return;
        }
        splashStarted = true;
        startTime = System.currentTimeMillis();
        UserSession.getInstance().loadProfile().i(new WelcomeConsumer(this), Throwable::printStackTrace);
        settingCount = AppDatabase.getInstance().settingDao().getSize();
        settingCount.observe(this, new SplashObserver(this, settingCount));
    }

    /**
     * The shortest the splash shows, in ms.
     */
    public long getSplashDuration() {
        return 2760;
    }

    /**
     * Inflates the breath intro, then fades the logo and title out after delay ms and the intro
     * in a second later; AnimationStarter plays it, and its end goes on to the next screen.
     */
    public void startBreath(long delay) {
        breathLayout = ((ViewStub) findViewById(R.id.breath_stub)).inflate();
        breathAnimation = breathLayout.findViewById(R.id.breath_animation);
        breathLayout.setAlpha(0.0f);
        breathLayout.animate().setStartDelay(delay + 1000).alpha(1.0f).setDuration(2).withEndAction(new AnimationStarter(this)).start();
        splashLogo.animate().setStartDelay(delay).alpha(0.0f).setDuration(1000).start();
        splashTitle.animate().setStartDelay(delay).alpha(0.0f).setDuration(1000).start();
    }

    /**
     * After delay ms opens onboarding when no setting was stored, else MainActivity with the
     * splash action, and closes the splash.
     */
    public void goNext(long delay) {
        splashLogo.postDelayed(() -> {
            // Left with back while waiting: nothing opens.
            if (isFinishing()) {
                return;
            }
            Long settings = settingCount.getValue();
            Intent intent;
            if (settings == null || settings == 0) {
                intent = new Intent(this, NewOnBoardActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.setAction("action.ease.splash");
            }
            startActivity(intent);
            finish();
        }, delay);
    }

    /**
     * The consent dialog: the policy text with links to both policy pages. Agreeing goes on
     * (PolicyAgreeListener); refusing asks once more (PrivacyDialogListener).
     */
    public static class PolicyPrompt {
        public final FullscreenActivity activity;

        public PolicyPrompt(FullscreenActivity activity) {
            this.activity = activity;
        }

        public void show() {
            HostFixedRichText text = (HostFixedRichText) activity.getLayoutInflater().inflate(R.layout.activity_fullscreen_policy, null);
            new FullscreenActivity$PolicyCallback(activity).bind(text);
            new MaterialAlertDialogBuilder(activity, RestrictRepository.getInstance().isBlueTheme()
                    ? R.style.AlertDialogTheme_Light_Simple_Privacy_Blue
                    : R.style.AlertDialogTheme_Light_Simple_Privacy)
                    .setTitle(R.string.policy_title)
                    .setView(text)
                    .setCancelable(false)
                    .setNegativeButton(R.string.policy_not_agree, new PrivacyDialogListener(this))
                    .setPositiveButton(R.string.policy_agree, new PolicyAgreeListener(this))
                    .show();
        }
    }
}
