/*
 * Animates the image's translationY back to 0 over the given duration. This is the last step of
 * the selected-emoji move begun in EmojiLayoutAnimator.
 */
package app.mood;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class TranslateYRunnable implements Runnable {
    @NonNull
    public final ImageView imageView;
    public final long duration;

    public TranslateYRunnable(@NonNull ImageView view, long durationIn) {
        imageView = view;
        duration = durationIn;
    }

    public final void run() {
        imageView.animate().setDuration(duration).translationY(0f).start();
    }
}
