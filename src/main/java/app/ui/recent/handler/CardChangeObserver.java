/*
 * Forwards each non-null CardBean change to the card itself, which receives the stored name and
 * RecentContentAdapter through notifyItemChanged; null values are ignored, and the value must be a
 * CardBean for the cast to succeed.
 */
package app.ui.recent.handler;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.ui.recent.RecentFragment;

import app.ui.adapter.RecentContentAdapter;
import androidx.lifecycle.Observer;

public final class CardChangeObserver implements Observer {
    public final String name;
    public final RecentContentAdapter payload;

    public CardChangeObserver(String name, RecentContentAdapter recentContentAdapter) {
        this.name = name;
        this.payload = recentContentAdapter;
    }

    @Override
    public final void onChanged(Object o) {
        String name = this.name;
        RecentContentAdapter recentContentAdapter = this.payload;
        CardBean cardBean = (CardBean) o;
        int i = RecentFragment.PAGE_UNUSED_ZERO;
        if (cardBean != null) {
            cardBean.notifyItemChanged(name, recentContentAdapter);
        }
    }
}
