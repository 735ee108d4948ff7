/*
 * An RxJava Action that, when run, drops the owning ItemViewModel's freshTask reference by setting
 * it to null.
 */
package app.ui.adapter;

import io.reactivex.functions.Action;

public class ClearFieldAction implements Action {
    public final ItemViewModel owner;

    public ClearFieldAction(ItemViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        owner.freshTask = null;
    }
}
