/*
 * Carries the FeedBackActivity as an ItemDragCallback, so adapter listeners such as
 * ItemLongClickListener can reach the activity.
 */
package app.feedback.picker;

import cn.seltador.ease.ui.feedback.FeedBackActivity;

import app.feedback.picker.callback.ItemDragCallback;

public final class ActivityHolder implements ItemDragCallback {
    public final FeedBackActivity activity;

    public ActivityHolder(FeedBackActivity activity) {
        this.activity = activity;
    }
}
