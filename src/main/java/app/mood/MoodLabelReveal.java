/*
 * Callback handed to MoodPopupWindow. When run, it makes the day's icon visible again and shows
 * the note view only if the updater's content is non-empty.
 */
package app.mood;

import android.text.TextUtils;
import android.view.View;

public class MoodLabelReveal implements Runnable {
    public final MoodIconUpdater updater;

    public MoodLabelReveal(MoodIconUpdater moodIconUpdate) {
        this.updater = moodIconUpdate;
    }

    @Override
    public void run() {
        this.updater.loader.viewHolder.iconView.setVisibility(View.VISIBLE);
        this.updater.loader.viewHolder.noteView.setVisibility(TextUtils.isEmpty(this.updater.content) ? View.INVISIBLE : View.VISIBLE);
    }
}
