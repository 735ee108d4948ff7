/*
 * Plays a short intro for one fixed built-in ambiance and then hands off to the next onboarding
 * step. onCreate binds to the background music service and adds a preview fragment that gets the
 * ambiance as its "amb" argument. It also posts revealTask, which runs staggered fades on the
 * label, the memo and the lake background. When the background fade ends, an
 * OnBoardToQuestionRunnable is run with this activity. A string value in LiveStringHolder is
 * observed for the activity's lifetime, and once the service connects any current value also goes
 * to UriOpenFallbackConsumer.
 */
package cn.seltador.ease.ui.onboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.scenes.AmbianceOnBoardFragmentWrapper;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.Optional;

import app.common.state.LiveStringHolder;
import app.ui.onboard.OnBoardToQuestionRunnable;
import app.ui.onboard.OnBoardUriOptionalConsumer;
import app.ui.onboard.UriOpenFallbackConsumer;
import app.util2.BackgroundMusicController;
import app.util2.DeviceUtils;

public class NewOnBoardActivity extends BaseActivity implements ServiceConnection {

    public static final int DEFAULT_FLAG = 0;

    public final Handler handler = new Handler();
    /**
     * Token from bindToService. It is null if binding threw or after onDestroy, which makes the
     * unbind run at most once.
     */
    public BackgroundMusicController.BindToken serviceBinding;
    /**
     * Set by the instance initializer before onCreate runs, so it is ready when the fragment
     * arguments are built.
     */
    public Ambiance ambiance;

    @Override
    public void hideSystemUi() {
        // Immersive sticky mode hides the status and navigation bars, and a swipe brings them back
        // only briefly. The layout flags let content draw behind the hidden bars without shifting.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public final Runnable revealTask = new Runnable() {

        @Override
        public void run() {
            e.m.a.a.c("auto to animation");
            // Dropping any copy of this task still queued keeps the intro from restarting halfway
            // through.
            handler.removeCallbacks(revealTask);
            View label = findViewById(R.id.label);
            View labelMemo = findViewById(R.id.label_memo);
            View bg = findViewById(R.id.lake_bg);

            long initDelay = 200L;
            long labelRiseTime = 1000L;
            // The label slides to its laid-out position: it starts 200 ms in and takes 1000 ms, so
            // it finishes at 1200 ms.
            label.animate().setStartDelay(initDelay).translationY(0).setDuration(labelRiseTime).start();

            long labelFade = 1000L;
            // Times are in ms from when the task runs: the label fades in over 200 to 1200 and
            // fades out over 3600 to 4200.
            animateFadeCycle(label, initDelay, initDelay + labelFade, 3600L, 4200L);

            // The memo fades in later (1000 to 1840), but it leaves over the same 3600 to 4200
            // window, so both texts vanish together.
            animateFadeCycle(labelMemo, 1000L, 1840L, 3600L, 4200L);

            long bgFadeTime = 600L;
            // The background fades in from 3600 to 4200 ms while the texts fade out. Only when
            // this fade ends does the end action move on to the question step.
            bg.animate().setStartDelay(3600L).alpha(1f).setDuration(bgFadeTime).withEndAction(new OnBoardToQuestionRunnable(NewOnBoardActivity.this)).start();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_onboard;
    }

    /**
     * 渐现然后渐隐出
     */
    public void animateFadeCycle(View target, long inStart, long inEnd, long outStart, long outEnd) {
        // Chains fade-in and fade-out with playSequentially, so the fade-out delay counts from the
        // end of the fade-in and becomes outStart minus inEnd. For the label (200, 1200, 3600,
        // 4200): the fade-in waits 200 and runs 1000, then the fade-out waits 2400 and runs 600.
        // The single alpha value animates from the view's current alpha. The times must not
        // decrease, because a negative duration makes setDuration throw.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 1.0F).setDuration(inEnd - inStart);
        fadeIn.setStartDelay(inStart);
        fadeIn.setInterpolator(new LinearInterpolator());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", 0.0F).setDuration(outEnd - outStart);
        fadeOut.setStartDelay(outStart - inEnd);
        fadeOut.setInterpolator(new LinearInterpolator());
        AnimatorSet fadeCycle = new AnimatorSet();
        fadeCycle.playSequentially(fadeIn, fadeOut);
        fadeCycle.start();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    {
        // Builds the lake ambiance with id -10000, a video from assets, audio from a raw resource
        // and a picture resource URI. App.instance must already be set when the activity is
        // constructed.
        ambiance = new Ambiance(-10000, "静谧",
                Uri.parse("asset:///lake.mp4"), RawResourceDataSource.buildRawResourceUri(R.raw.lake_audio),
                DeviceUtils.resourceUri(App.instance, R.drawable.lake_pic),
                new int[]{0x3475aa, 0xcc399bda, 0xff3890d8}, new int[]{0xff388fd8, 0xff254491, 0xff02091e}, new int[]{0xff3879ab, 0xff3557a9, 0xff3636a7}, new int[]{0xff3865d4, 0xff0a0f36});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, this picks the enter animation for this screen.
        overridePendingTransition(R.anim.question_fade_in, R.anim.question_fade_out);
        // A failed bind is only logged, so the intro still plays without music. serviceBinding
        // stays null, so onDestroy skips the unbind.
        try {
            serviceBinding = BackgroundMusicController.bindToService(this, this);
            e.m.a.a.c("bind service success");
        } catch (Exception ex) {
            ex.printStackTrace();
            e.m.a.a.c("bind service failed");
        }
        FragmentContainerView container = findViewById(R.id.home_cover_video);
        // The background starts invisible, and revealTask fades it in.
        findViewById(R.id.lake_bg).setAlpha(0f);
        FragmentManager fm = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putParcelable("amb", ambiance);
        Fragment f = new AmbianceOnBoardFragmentWrapper();
        f.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction().setReorderingAllowed(true).add(container.getId(), f, "tag-preview");
        ft.commit();
        handler.removeCallbacks(revealTask);
        // Posting with zero delay runs the animations on a later pass of the main loop, after
        // onCreate has returned. The removal before it prevents a duplicate post.
        handler.postDelayed(revealTask, 0);
        // The observer is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        LiveStringHolder.getInstance().stringState.observe(this, OnBoardUriOptionalConsumer.INSTANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(revealTask);
        if (serviceBinding != null) {
            BackgroundMusicController.unbindFromService(serviceBinding);
            serviceBinding = null;
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Hides the inherited toolbar here, after onCreate has completed.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A null current value is skipped. Otherwise the value is handed to
        // UriOpenFallbackConsumer as soon as the music service is connected.
        Optional.ofNullable(LiveStringHolder.getInstance().stringState.getValue()).ifPresent(UriOpenFallbackConsumer.INSTANCE);
    }

    /**
     * Nothing is cleared on disconnect, so onDestroy still unbinds using the stored token.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}
