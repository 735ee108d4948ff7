/*
 * Observes the flow's progress and starts FlowEndingActivity from the FlowActivity it holds.
 */
package app.ui.flow;

import android.content.Intent;

import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.flow.FlowActivity;
import cn.seltador.ease.ui.flow.FlowEndingActivity;
import androidx.lifecycle.Observer;

/**
 * Opens the flow's ending, with its reward scenes, once the progress of the joined flow is
 * complete. Closing the ending marks the flow consumed, after which it has no progress, so the
 * ending opens once.
 */
public final class FlowEndingLauncher implements Observer<Flow.Progress> {
    public final FlowActivity activity;

    public FlowEndingLauncher(FlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Flow.Progress progress) {
        // Null and incomplete progress are ignored. Every complete emission starts the ending
        // again, so delivering the complete value twice would open it twice.
        if (progress != null && progress.isComplete()) {
            activity.startActivity(new Intent(activity, FlowEndingActivity.class));
        }
    }
}
