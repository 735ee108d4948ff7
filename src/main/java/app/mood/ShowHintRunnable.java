/*
 * Runs as the end action of the input scroll's slide-in in EmojiLayoutAnimator, handing
 * CheckInActivity and its inputView to s_2.f1 at that moment.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.ui.mood.CheckInActivity;

import m.y.s_2;

public final class ShowHintRunnable implements Runnable {
    @NonNull
    public final CheckInActivity activity;

    public ShowHintRunnable(@NonNull CheckInActivity activityIn) {
        activity = activityIn;
    }

    public final void run() {
        s_2.f1(activity, activity.inputView);
    }
}
