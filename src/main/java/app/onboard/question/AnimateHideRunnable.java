/*
 * Fades out a symptom page: two images and two views go transparent, and the fragment navigates on
 * when the last animation in the chain ends.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import app.util.AppHelpers;
import cn.seltador.ease.ui.question.SymptomFragment2;

import java.util.Objects;

public final class AnimateHideRunnable implements Runnable {
    public final SymptomFragment2 fragment;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final View firstView;
    public final View secondView;

    public AnimateHideRunnable(SymptomFragment2 symptomFragment2, ImageView imageView, ImageView imageView2, View view, View view2) {
        this.fragment = symptomFragment2;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SymptomFragment2 symptomFragment2 = this.fragment;
        ImageView imageView = this.firstImage;
        ImageView imageView2 = this.secondImage;
        View view = this.firstView;
        View view2 = this.secondView;
        Objects.requireNonNull(symptomFragment2);
        // The first image fades on its own animator over 400 ms after a 280 ms delay.
        imageView.animate().setStartDelay(280).setDuration(400).alpha(0.0f).start();
        // The chain starts from the second image's animator and applies
        // AppHelpers.animateAlphaFade twice, with 400 ms and alpha 0, for the two views; the final
        // calls set a 480 ms delay and 400 ms duration and attach SymptomFragment2NavigateAction,
        // so navigation starts when that fade ends, 480 + 400 = 880 ms after it begins.
        AppHelpers.animateAlphaFade(AppHelpers.animateAlphaFade(imageView2.animate().setStartDelay(280), 400, 0.0f, view).setStartDelay(280), 400, 0.0f, view2).setStartDelay(480).setDuration(400).alpha(0.0f).withEndAction(new SymptomFragment2NavigateAction(symptomFragment2)).start();
    }
}
