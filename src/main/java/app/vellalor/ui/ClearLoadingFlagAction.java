/*
 * Clears the owner's loadMoreRequest handle, so the view model no longer holds a load-more
 * request.
 */
package app.vellalor.ui;

import io.reactivex.functions.Action;

public class ClearLoadingFlagAction implements Action {
    public final ContentListViewModel owner;

    public ClearLoadingFlagAction(ContentListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        owner.loadMoreRequest = null;
    }
}
