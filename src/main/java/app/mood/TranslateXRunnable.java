/*
 * Slides the image back to translationX 0 over the first duration and then starts
 * TranslateYRunnable with the second. With a first duration of 0, the X move completes at once and
 * the Y slide follows straight away.
 */
package app.mood;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.seltador.ease.ui.mood.CheckInActivity;

public class TranslateXRunnable implements Runnable {
    @NonNull
    public final ImageView view;
    public final long delay;
    public final long duration;

    public TranslateXRunnable(@NonNull CheckInActivity activity, @NonNull ImageView view, long delay, long duration) {
        this.view = view;
        this.delay = delay;
        this.duration = duration;
    }

    public void run() {
        view.animate().setDuration(delay).translationX(0.0F).withEndAction(new TranslateYRunnable(view, duration)).start();
    }
}
