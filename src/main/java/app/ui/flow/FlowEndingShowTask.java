/*
 * A Runnable that makes the held RecyclerView visible when run, so the reveal can be scheduled as
 * a task.
 */
package app.ui.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FlowEndingShowTask implements Runnable {

    public final RecyclerView view;

    public FlowEndingShowTask(RecyclerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
