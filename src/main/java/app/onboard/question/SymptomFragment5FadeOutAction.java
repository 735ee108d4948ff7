/*
 * Fades an image and three views of the fifth symptom page to transparent in a staggered sequence,
 * then continues through Symptom5NavigateRunnable once the last fade ends. The fragment is held
 * only for that end action.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.SymptomFragment5;

public final class SymptomFragment5FadeOutAction implements Runnable {

    public final SymptomFragment5 fragment;
    public final ImageView imageView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public SymptomFragment5FadeOutAction(SymptomFragment5 fragment, ImageView imageView, View firstView, View secondView, View thirdView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void run() {
        SymptomFragment5 fragment = this.fragment;
        ImageView imageView = this.imageView;
        View firstView = this.firstView;
        View secondView = this.secondView;
        View thirdView = this.thirdView;
        // The image and the first two views start together after 280 ms (200 + 80) and, with a 400
        // ms duration, reach alpha 0 at 680 ms.
        imageView.animate()
                .setStartDelay(200 + 80)
                .setDuration(400)
                .alpha(0)
                .start();
        firstView.animate()
                .setStartDelay(200 + 80)
                .setDuration(400)
                .alpha(0)
                .start();
        secondView.animate()
                .setStartDelay(200 + 80)
                .setDuration(400)
                .alpha(0)
                .start();
        // The third view waits 200 ms longer (480 ms) and ends at 880 ms; it carries the only end
        // action, so navigation runs after every fade is done.
        thirdView.animate()
                .setStartDelay(200 + 80 + 200)
                .setDuration(400)
                .alpha(0)
                .withEndAction(new Symptom5NavigateRunnable(fragment))
                .start();
    }
}
