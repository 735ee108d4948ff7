/*
 * Fades four views of the frequency page to transparent in a staggered sequence and, once the last
 * fade ends, continues through FrequencyPlayNavigation. The fragment is held only to hand to that
 * end action.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.FrequencyFragment;

public final class FrequencyFadeOutAction implements Runnable {

    public final FrequencyFragment fragment;
    public final ImageView imageView;
    public final ImageView secondImageView;
    public final View firstView;
    public final View secondView;

    public FrequencyFadeOutAction(FrequencyFragment fragment, ImageView imageView, ImageView secondImageView, View firstView, View secondView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        FrequencyFragment fragment = this.fragment;
        ImageView imageView = this.imageView;
        ImageView secondImageView = this.secondImageView;
        View firstView = this.firstView;
        View secondView = this.secondView;
        // The two images and the first view start together after 280 ms (200 + 80) and, with a 400
        // ms duration, reach alpha 0 at 680 ms.
        imageView.animate()
                .setStartDelay(200 + 80)
                .setDuration(400)
                .alpha(0f)
                .start();

        secondImageView.animate()
                .setStartDelay(200 + 80)
                .setDuration(400)
                .alpha(0f)
                .start();
        firstView.animate()
                .setStartDelay(200 + 80)
                .setDuration(400)
                .alpha(0f)
                .start();
        // This view waits 200 ms longer (480 ms) and ends at 880 ms; it carries the only end
        // action, so navigation runs after every fade has finished.
        secondView.animate()
                .setStartDelay(200 + 80 + 200)
                .setDuration(400)
                .alpha(0f)
                .withEndAction(new FrequencyPlayNavigation(fragment))
                .start();
    }
}
