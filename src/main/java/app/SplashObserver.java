/*
 * Decides what the splash screen does once a Long value arrives, and reacts only to that first
 * value. A nonzero value moves the activity on after whatever remains of the splash duration.
 * Otherwise it runs ViewedAmbianceRecorder through a chain and checks whether the breath feature
 * applies. Without it, the activity moves on after 2760 ms. With it, the logo and title fade out
 * and the breath layout fades in, handing over to AnimationStarter.
 */
package app;

import android.view.ViewPropertyAnimator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.storage.dao.Restrict;

import e.m.a.a;

import java.util.Optional;

import java.util.Objects;

import app.common.state.AccountManager;
import app.util2.DeviceUtils;

public class SplashObserver implements Observer {
    public final FullscreenActivity activity;
    public final LiveData liveData;

    public SplashObserver(FullscreenActivity fullscreenActivity, LiveData liveData) {
        this.activity = fullscreenActivity;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object obj) {
        Long l = (Long) obj;
        // Removing itself first means later values cannot rerun the splash logic.
        this.liveData.removeObserver(this);
        a.e("welcome in");
        boolean z = l != null && l.longValue() != 0;
        if (z) {
            FullscreenActivity fullscreenActivity = this.activity;
            Objects.requireNonNull(fullscreenActivity);
            // Only the remaining time is waited. With a 3000 ms splash duration and 1200 ms
            // already spent, goNext gets 1800; if loading took longer, max clamps the delay to 0.
            long currentTimeMillis = System.currentTimeMillis() - fullscreenActivity.startTime;
            a.h("load real spent: " + currentTimeMillis);
            fullscreenActivity.goNext(Math.max(fullscreenActivity.getSplashDuration() - currentTimeMillis, 0L));
            return;
        }
        Objects.requireNonNull(AccountManager.getInstance());
        Objects.requireNonNull(this.activity.viewModel);
        ViewedAmbianceRecorder recorder = ViewedAmbianceRecorder.instance;
        new s.a.s.e.d.a<>(recorder).f(s.a.o.a.a.a()).k(s.a.t.a.c_4).h();
        // A present Restrict decides through isBreath. Without one, DeviceUtils.isEvenHashOfPair
        // on the device id and "breathTool" decides. orElse evaluates that fallback eagerly, even
        // when a Restrict is present.
        if (!((Boolean) Optional.ofNullable((Restrict) AccountManager.getInstance().restrict.d()).map(Restrict::isBreath).orElse(DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "breathTool"))).booleanValue()) {
            Objects.requireNonNull(AccountManager.getInstance());
            this.activity.goNext(2760);
            return;
        }
        FullscreenActivity fullscreenActivity2 = this.activity;
        // When there is no animation object, startBreath takes over the transition.
        if (fullscreenActivity2.breathAnimation == null) {
            fullscreenActivity2.startBreath(fullscreenActivity2.getSplashDuration());
            return;
        }
        // Visibility 0 is View.VISIBLE. Alpha starts at 0 so the layout can fade in.
        fullscreenActivity2.breathLayout.setVisibility(0);
        fullscreenActivity2.breathLayout.setAlpha(0.0f);
        ViewPropertyAnimator animator = fullscreenActivity2.breathLayout.animate();
        // The layout fade starts 1000 ms after the logo and title fades start, so it begins as
        // those fades finish. For example, with a 3000 ms splash the logo fades from 3000 to 4000
        // ms and the layout appears at about 4000 ms, when AnimationStarter plays the animation.
        animator.setStartDelay(fullscreenActivity2.getSplashDuration() + 1000).alpha(1.0f).setDuration(2).withEndAction(new AnimationStarter(fullscreenActivity2)).start();
        ViewPropertyAnimator logoAnimator = fullscreenActivity2.splashLogo.animate();
        logoAnimator.setStartDelay(fullscreenActivity2.getSplashDuration()).alpha(0.0f).setDuration(1000).start();
        ViewPropertyAnimator titleAnimator = fullscreenActivity2.splashTitle.animate();
        titleAnimator.setStartDelay(fullscreenActivity2.getSplashDuration()).alpha(0.0f).setDuration(1000).start();
    }
}
