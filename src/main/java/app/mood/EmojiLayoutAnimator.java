/*
 * Runs after the input layer is laid out and plays the move from the tapped mood icon to the
 * enlarged selected emoji. It first shrinks and shifts selectedEmoji over the tapped icon, using
 * the x, y, width and height in activity.selectedIndexes. It then scales the emoji to full size
 * and chains TranslateXRunnable and TranslateYRunnable to slide it home. The label, input scroll,
 * input view and timeline fade in on delays timed against that slide.
 */
package app.mood;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.seltador.ease.ui.mood.CheckInActivity;

public final class EmojiLayoutAnimator implements Runnable {
    @NonNull
    public final CheckInActivity activity;
    @NonNull
    public final View container;
    @NonNull
    public final ImageView selectedEmoji;
    @NonNull
    public final View labelView;
    @NonNull
    public final View inputScroll;
    @NonNull
    public final View emojiLayout;

    public EmojiLayoutAnimator(@NonNull CheckInActivity activityIn, @NonNull View container, @NonNull ImageView selectedEmoji, @NonNull View labelView, @NonNull View inputScroll, @NonNull View emojiLayout) {
        activity = activityIn;
        this.container = container;
        this.selectedEmoji = selectedEmoji;
        this.labelView = labelView;
        this.inputScroll = inputScroll;
        this.emojiLayout = emojiLayout;
    }

    public final void run() {
        container.setVisibility(View.VISIBLE);
        if (activity.selectedIndexes != null && activity.selectedIndexes.length >= 4) {
            int[] layoutLocation = new int[2];
            selectedEmoji.getLocationOnScreen(layoutLocation);
            selectedEmoji.setScaleX(0.75f);
            selectedEmoji.setScaleY(0.75f);
            // Aligns the two centres: the tapped x minus the emoji x, less half the width
            // difference. For example, a tapped icon at 100 with width 60 and the emoji at 300
            // with width 120 give 100 - 300 - (60 - 30) = -230.
            selectedEmoji.setTranslationX(activity.selectedIndexes[0] - layoutLocation[0] - (selectedEmoji.getWidth() / 2.0f - activity.selectedIndexes[2] / 2.0f));
            selectedEmoji.setTranslationY(activity.selectedIndexes[1] - layoutLocation[1] - (selectedEmoji.getHeight() / 2.0f - activity.selectedIndexes[3] / 2.0f));
        }
        // When the horizontal offset is under 50 px, the X slide is skipped, and every later fade
        // starts 660 ms sooner (1200 instead of 1860, 770 instead of 1430).
        int skipIndex = Math.abs(selectedEmoji.getTranslationX()) < 50 ? 1 : 0;
        long duration1 = skipIndex != 0 ? 0 : 570;
        // Sets the X slide and Y slide times: 570 ms then 770 ms normally, or 0 ms then 670 ms
        // when the X slide is skipped.
        long duration2 = skipIndex != 0 ? 670 : 770;
        selectedEmoji.animate().setDuration(530).scaleX(1.0f).scaleY(1.0f).withEndAction(new TranslateXRunnable(activity, selectedEmoji, duration1, duration2)).start();
        labelView.setAlpha(0.0f);
        // Fades start as the emoji settles: 530 + 570 + 770 = 1870 ms against a delay of 1860, or
        // 530 + 0 + 670 = 1200 ms when the X slide is skipped.
        labelView.animate().setStartDelay(skipIndex != 0 ? 1200 : 1860).setDuration(200).alpha(1.0f).setInterpolator(new LinearInterpolator()).start();
        // Starts one emoji-layout height lower and slides up while fading in. ShowHintRunnable
        // runs when this finishes.
        inputScroll.setTranslationY((emojiLayout.getHeight()));
        inputScroll.setAlpha(0.0f);
        inputScroll.animate().setStartDelay(skipIndex != 0 ? 770 : 1430).setDuration(500).alpha(1.0f).translationY(0.0f).withEndAction(new ShowHintRunnable(activity)).start();
        activity.inputView.setAlpha(0.0f);
        activity.inputView.animate().setStartDelay(skipIndex != 0 ? 1200 : 1860).setDuration(200).alpha(1.0f).setInterpolator(new LinearInterpolator()).start();
        activity.timelineLayout.setAlpha(0.0f);
        activity.timelineLayout.animate().setStartDelay(skipIndex != 0 ? 1200 : 1860).setDuration(200).alpha(1.0f).setInterpolator(new LinearInterpolator()).start();
    }
}
