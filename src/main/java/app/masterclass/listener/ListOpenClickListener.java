/*
 * Click listener that opens MasterClassListActivity for the course currently held by the
 * MasterClassActivity, passing it as the "course" intent extra.
 */
package app.masterclass.listener;

import android.content.Intent;
import android.view.View;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.masterclass.MasterClassListActivity;

public final class ListOpenClickListener implements View.OnClickListener {
    public final MasterClassActivity activity;

    public ListOpenClickListener(MasterClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MasterClassActivity activity = this.activity;
        // The course is read when the click happens, not when the listener is built, so it
        // reflects the latest value stored, such as the one ActivityContentConsumer sets.
        CourseContent content = activity.course;
        Intent intent = new Intent(activity, MasterClassListActivity.class);
        intent.putExtra("course", content);
        intent.addFlags(268435456);
        activity.startActivity(intent);
    }
}
