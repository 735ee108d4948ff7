/*
 * Opens the VIP center for a search result, passing the fragment's context, true and the result's
 * getId().
 */
package app.search.handler;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.search.SearchFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class SearchVipRunnable implements Runnable {
    public final SearchFragment fragment;
    public final ContentBean content;

    public SearchVipRunnable(SearchFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        // The fragment must be attached for getContext() to return a context.
        VipCenterActivity.launchWithId(fragment.getContext(), true, content.getId());
    }
}
