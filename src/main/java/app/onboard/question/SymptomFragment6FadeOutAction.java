/*
 * Fades an image and three views of the sixth symptom page to transparent in a staggered sequence,
 * then runs SymptomFragment6NavigateAction once the last fade ends. The fragment is held only for
 * that end action.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.SymptomFragment6;

public final class SymptomFragment6FadeOutAction implements Runnable {

    public final SymptomFragment6 fragment;
    public final ImageView imageView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public SymptomFragment6FadeOutAction(SymptomFragment6 fragment, ImageView imageView, View firstView, View secondView, View thirdView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void run() {
        SymptomFragment6 fragment = this.fragment;
        ImageView imageView = this.imageView;
        View firstView = this.firstView;
        View secondView = this.secondView;
        View thirdView = this.thirdView;
        // The image and the first two views start together after 280 ms and, with a 400 ms
        // duration, reach alpha 0 at 680 ms.
        imageView.animate()
                .setStartDelay(280)
                .setDuration(400)
                .alpha(0f)
                .start();
        firstView.animate()
                .setStartDelay(280)
                .setDuration(400)
                .alpha(0f)
                .start();
        secondView.animate()
                .setStartDelay(280)
                .setDuration(400)
                .alpha(0f)
                .start();
        // The third view starts at 480 ms (280 + 200) and ends at 880 ms; it carries the only end
        // action, so navigation runs after every fade is done.
        thirdView.animate()
                .setStartDelay(280 + 200)
                .setDuration(400)
                .alpha(0f)
                .withEndAction(new SymptomFragment6NavigateAction(fragment))
                .start();
    }
}
