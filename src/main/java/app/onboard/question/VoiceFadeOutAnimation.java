/*
 * Runnable that fades five views of the voice screen to zero alpha, 400 ms each, staggered by
 * start delays. It runs a VoiceFadeEndAction for the fragment when the fade of the fifth view
 * ends.
 */
package app.onboard.question;

import android.view.View;

import app.util.AppHelpers;

import cn.seltador.ease.ui.question.VoiceFragment;

public final class VoiceFadeOutAnimation implements Runnable {

    public final VoiceFragment fragment;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;

    public VoiceFadeOutAnimation(VoiceFragment fragment, View firstView, View secondView, View thirdView, View fourthView, View fifthView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override
    public final void run() {
        VoiceFragment fragment = this.fragment;
        View firstView = this.firstView;
        View secondView = this.secondView;
        View thirdView = this.thirdView;
        View fourthView = this.fourthView;
        View fifthView = this.fifthView;
        // The first view waits 280 ms, so it is hidden 680 ms after start. The next three start
        // delays grow from 280 to 480 to 680 ms. Only fifthView's animator carries the end action,
        // so the action waits for that fade alone.
        firstView.animate().setStartDelay(280L).setDuration(400L).alpha(0.0F).start();
        // Fade the remaining views out one after another with growing start delays
        AppHelpers.fadeThenAnimate(AppHelpers.fadeThenAnimate(AppHelpers.fadeThenAnimate(secondView.animate().setStartDelay(280L), 400L, 0.0F, thirdView).setStartDelay(280L),
                400L, 0.0F, fourthView).setStartDelay(480L), 400L, 0.0F, fifthView).setStartDelay(680L).setDuration(400L).alpha(0.0F)
                .withEndAction(new VoiceFadeEndAction(fragment)).start();
    }
}
