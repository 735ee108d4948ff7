/*
 * Abstract observer of a Flow that only stores two views for subclasses to use when the flow
 * changes. onChanged is left to subclasses, and both views are fixed at construction.
 */
package cn.seltador.ease.ui.flow;

import android.view.View;

import cn.seltador.ease.storage.dao.Flow;
import androidx.lifecycle.Observer;

/**
 * The flow reminder dialog's watcher of the current flow, which loads the dialog's picture; it
 * holds the two buttons, join and close, that show once the picture is ready.
 */
public abstract class FlowDialogImageHost implements Observer<Flow> {
    public final View firstView;
    public final View secondView;

    public FlowDialogImageHost(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
