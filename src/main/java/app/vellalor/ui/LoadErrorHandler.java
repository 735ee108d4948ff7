/*
 * Handles an error in a page load. It prints the stack trace and hands no_more to the owner's
 * footerState, so the footer stops offering more pages.
 */
package app.vellalor.ui;

import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class LoadErrorHandler implements Consumer<Throwable> {
    public final ContentListViewModel owner;

    public LoadErrorHandler(ContentListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        e.d.a.a.a.V(R.string.no_more, owner.footerState);
    }
}
