/*
 * Forwards a tap on a sub-course row to the adapter's listener with the bound position, the
 * holder's current sub-course, false and the adapter's keyword; nothing happens when the listener
 * is null.
 */
package app.ui.adapter;

import android.view.View;

public final class SubCourseClickListener implements View.OnClickListener {
    public final SubCourseAdapter adapter;
    public final int position;
    public final SubCourseAdapter.SubCourseViewHolder holder;

    @Override
    public final void onClick(View view) {
        ContentActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onVoiceItemClick(position, holder.currentCourse.subCourse, false, adapter.keyword);
        }
    }

    public SubCourseClickListener(SubCourseAdapter subCourseAdapter, int i, SubCourseAdapter.SubCourseViewHolder subCourseViewHolder) {
        this.adapter = subCourseAdapter;
        this.position = i;
        this.holder = subCourseViewHolder;
    }
}
