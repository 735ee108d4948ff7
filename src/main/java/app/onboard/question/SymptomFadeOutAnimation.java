/*
 * Runnable that fades out two images and two views of the first symptom page, ending at zero
 * alpha, then runs a SymptomFadeEndAction for the fragment.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import app.util.AppHelpers;

import cn.seltador.ease.ui.question.SymptomFragment1;

public final class SymptomFadeOutAnimation implements Runnable {

    public final SymptomFragment1 fragment;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final View firstView;
    public final View secondView;

    public SymptomFadeOutAnimation(SymptomFragment1 fragment, ImageView firstImage, ImageView secondImage, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        SymptomFragment1 fragment = this.fragment;
        ImageView firstImage = this.firstImage;
        ImageView secondImage = this.secondImage;
        View firstView = this.firstView;
        View secondView = this.secondView;
        // The first image waits 280 ms and then fades over 400 ms, so it is fully hidden 680 ms
        // after start. Only secondView's animator carries the end action. That action therefore
        // fires when that last fade finishes, whatever the state of the other views.
        firstImage.animate().setStartDelay(280L).setDuration(400L).alpha(0.0F).start();
        // Fade the remaining views out one after another with growing start delays
        AppHelpers.fadeThenAnimate(AppHelpers.fadeThenAnimate(secondImage.animate().setStartDelay(280L), 400L, 0.0F, firstView).setStartDelay(280L), 400L, 0.0F, secondView)
                .setStartDelay(480L).setDuration(400L).alpha(0.0F).withEndAction(new SymptomFadeEndAction(fragment)).start();
    }
}
