/*
 * Hosts the onboarding question pages in a nav graph and is the activity the question fragments
 * cast getActivity() to. While it lives it holds a binding to the background music service,
 * released in onDestroy. A destination listener maps each page to the two-step progress header and
 * fades the header out on pages it does not list. A string in LiveStringHolder is handed to
 * ParseUriConsumer whenever it changes, and to ParseQuestionUriConsumer once the service connects.
 * returnToMain, also reached through the finish intent action, ends the flow in MainActivity.
 */
package cn.seltador.ease.ui.question;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ProgressBar;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import androidx.navigation.NavDestination;

import app.common.state.AccountManager;
import app.common.state.LiveStringHolder;
import app.onboard.question.ParseQuestionUriConsumer;
import app.onboard.question.ParseUriConsumer;
import app.util.AppHelpers;
import app.util2.BackgroundMusicController;

import e.m.a.a;
import androidx.lifecycle.Observer;

public class NewQuestionActivity extends BaseActivity implements ServiceConnection {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null when binding threw in onCreate and after onDestroy has unbound, which is what onDestroy
     * checks before unbinding.
     */
    public BackgroundMusicController.BindToken serviceBinding;

    @Override
    public void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                // Dim what remains of the system UI; swiping shows the bars only for a moment,隐藏状态栏和底部栏
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void returnToMain() {
        // Opens MainActivity with the onboarding action and then finishes, so back from
        // MainActivity does not return to the questions; finish also plays the fade transition.
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action.ease.onboard");
        startActivity(intent);
        finish();
    }

    /**
     * Leaves the demo for the gift page, the last page of onboarding.
     */
    public void nextStep() {
        AppHelpers.navigateToDestination(Navigation.findNavController(this, R.id.nav_host_fragment), R.id.ThirdFragment, R.id.action_Fragment_to_AhaFragment);
    }

    /**
     * Leaves the symptom questions the user skipped for the play page.
     */
    public void showNextPage() {
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.action_Fragment_to_PlayFragment);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the fade replaces the default exit animation for every
        // finish of this activity, returnToMain included.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AccountManager.getInstance().isSkipLake())
            overridePendingTransition(R.anim.question_fade_in, R.anim.question_fade_out);
        else
            overridePendingTransition(R.anim.new_question_fade_in, R.anim.new_question_fade_out);

        // A failed bind has its stack trace printed and is swallowed, so the questions still open,
        // just with serviceBinding left null.
        try {
            serviceBinding = BackgroundMusicController.bindToService(this, this);
            a.c("bind service success");
        } catch (Exception e) {
            e.printStackTrace();
            a.c("bind service failed");
        }

        // Routed through onBackPressed, so the back callbacks the question fragments register also
        // run for the toolbar arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        View progressLayout = findViewById(R.id.progress_layout);
        View progress2 = findViewById(R.id.progress2);
        View progress3 = findViewById(R.id.progress3);
        ProgressBar progressBar = findViewById(R.id.onboard_mid_progress_bar);

        progressLayout.animate()
                .setStartDelay(0)
                .setDuration(1000)
                .alpha(1)
                .start();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        final NavController.OnDestinationChangedListener onDestinationChangedListener = new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                int dest = destination.getId();
                // Header mapping: FirstFragment dims both step dots to 0.2. The single-question,
                // grid and frequency pages light step 2 and fill the bar to 5. SecondFragment1 to
                // 6 set the bar to 1, 2, 2, 3, 4, 5 and leave step 2 untouched. ThirdFragment
                // lights both steps.
                if (dest == R.id.FirstFragment) {
                    progress2.setAlpha(0.2f);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment || dest == R.id.SecondFragmentGrid || dest == R.id.FrequencyFragment) {
                    progress2.setAlpha(0.8f);
                    progressBar.setProgress(5);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment1) {
                    progressBar.setProgress(1);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment2) {
                    progressBar.setProgress(2);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment3) {
                    progressBar.setProgress(2);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment4) {
                    progressBar.setProgress(3);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment5) {
                    progressBar.setProgress(4);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.SecondFragment6) {
                    progressBar.setProgress(5);
                    progress3.setAlpha(0.2f);
                } else if (dest == R.id.ThirdFragment) {
                    progress2.setAlpha(0.8f);
                    progressBar.setProgress(5);
                    progress3.setAlpha(0.8f);
                } else {
                    // Any destination not listed above fades the header out over 400 ms; no branch
                    // above sets its alpha back.
                    progressLayout.animate().alpha(0).setDuration(400).start();
                }
            }
        };
        // NavController also calls a newly added listener at once for the current destination, so
        // the header is set for the start page.
        navController.addOnDestinationChangedListener(onDestinationChangedListener);

        LiveStringHolder.getInstance().stringState.e(
                this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Null values are skipped; each non-null string goes to ParseUriConsumer.
                        Optional.ofNullable(s).ifPresent(ParseUriConsumer.INSTANCE);
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after unbinding, so the binding is released no more than once.
        if (serviceBinding != null) {
            BackgroundMusicController.unbindFromService(serviceBinding);
            serviceBinding = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Any other action on a new intent is ignored.
            if ("action.ease.onboard.finish".equals(intent.getAction())) {
                returnToMain();
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Hidden after onCreate has given it its click listener, so the listener stays set but the
        // bar is not shown.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Replays the string's current value, if any, once the music service is connected; null is
        // skipped.
        Optional.ofNullable(LiveStringHolder.getInstance().stringState.d())
                .ifPresent(ParseQuestionUriConsumer.INSTANCE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_question;
    }
}
