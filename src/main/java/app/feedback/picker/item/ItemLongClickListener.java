/*
 * Starts dragging a media item on long press through the activity's touchHelper, reaching the
 * activity through the adapter's ActivityHolder.
 */
package app.feedback.picker.item;

import android.view.View;

import cn.seltador.ease.ui.feedback.FeedBackActivity;

import app.feedback.picker.ActivityHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FlowItemAdapter adapter;
    public final FlowItemAdapter.ItemHolder holder;

    public ItemLongClickListener(FlowItemAdapter adapter, FlowItemAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FeedBackActivity activity = ((ActivityHolder) this.adapter.activityHolder).activity;
        // Both flags are set even when no drag starts below.
        activity.dragging = true;
        activity.dragStarted = true;
        int size = activity.adapter.getData().size();
        // When the list holds maxSelectNum items, the last row does not drag: with a limit of 9
        // and 9 items, position 8 stays put, while with 5 items every row drags.
        if (size != activity.maxSelectNum) {
            activity.touchHelper.startDrag(this.holder);
        } else if (this.holder.getLayoutPosition() != size - 1) {
            activity.touchHelper.startDrag(this.holder);
        }

        return true;
    }
}
