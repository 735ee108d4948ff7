package app.vellalor.ui;

import cn.seltador.ease.fm.R;

/**
 * Any load-more error ends paging with "no more" instead of an error message.
 */
public class LoadErrorHandler implements s.a.r.c<Throwable> {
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
