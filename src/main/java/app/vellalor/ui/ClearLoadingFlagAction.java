package app.vellalor.ui;

/**
 * Clears the load-more handle when the request terminates, marking none in flight.
 */
public class ClearLoadingFlagAction implements s.a.r.a {
    public final ContentListViewModel owner;

    public ClearLoadingFlagAction(ContentListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        owner.loadMoreRequest = null;
    }
}
