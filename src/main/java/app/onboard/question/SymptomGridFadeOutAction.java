/*
 * Fades an image and three views of the symptom grid page to transparent in a staggered sequence,
 * then continues through SecondGridNavigation once the last fade ends. The fragment is held only
 * for that end action.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.SymptomFragmentGrid;

public final class SymptomGridFadeOutAction implements Runnable {

    public final SymptomFragmentGrid fragment;
    public final ImageView imageView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public SymptomGridFadeOutAction(SymptomFragmentGrid fragment, ImageView imageView, View firstView, View secondView, View thirdView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void run() {
        SymptomFragmentGrid fragment = this.fragment;
        ImageView imageView = this.imageView;
        View firstView = this.firstView;
        View secondView = this.secondView;
        View thirdView = this.thirdView;
        // The image and the first two views start together after 280 ms (160 + 120) and, with a
        // 400 ms duration, reach alpha 0 at 680 ms.
        imageView.animate()
                .setStartDelay(160 + 120)
                .setDuration(400)
                .alpha(0f)
                .start();

        firstView.animate()
                .setStartDelay(160 + 120)
                .setDuration(400)
                .alpha(0f)
                .start();

        secondView.animate()
                .setStartDelay(160 + 120)
                .setDuration(400)
                .alpha(0f)
                .start();

        // The third view starts at 480 ms and ends at 880 ms; it carries the only end action, so
        // navigation runs after every fade has finished.
        thirdView.animate()
                .setStartDelay(160 + 120 + 200)
                .setDuration(400)
                .alpha(0f)
                .withEndAction(new SecondGridNavigation(fragment))
                .start();
    }
}
