/*
 * Handles a tap on a course row. Nothing happens without a listener on the adapter. A selected
 * course on a day UserSession marks as practiced shows a toast instead. Otherwise the tap goes to
 * onVoiceItemClick.
 */
package app.ui.adapter;

import android.view.View;

import app.common.state.UserSession;
import app.util.UiUtils;

public final class CourseClickListener implements View.OnClickListener {
    public final CourseListAdapter presenter;
    public final boolean isSelected;
    public final int position;
    public final CourseListAdapter.CourseViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (presenter.listener != null) {
            // Both checks must hold for the toast; an unselected course is still forwarded after
            // practice today.
            if (UserSession.getInstance().hasPracticedToday() && isSelected) {
                UiUtils.makeToast(holder.itemView.getContext(),
                        "\u91cd\u8d28\u4e0d\u91cd\u91cf\uff0c\u6bcf\u65e5\u7ec3\u4e60\u4e00\u4e2a\u8bfe\u7a0b", 0)
                        .show();
            } else {
                presenter.listener.onVoiceItemClick(position, holder.subCourse.subCourse, isSelected, presenter.sourceTag);
            }
        }
    }

    public CourseClickListener(CourseListAdapter adapter, boolean isSelected, int position, CourseListAdapter.CourseViewHolder holder) {
        this.presenter = adapter;
        this.isSelected = isSelected;
        this.position = position;
        this.holder = holder;
    }
}
