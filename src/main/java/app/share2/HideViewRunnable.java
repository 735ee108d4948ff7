/*
 * Runnable that, when run, sets the holder's view to GONE, so it is hidden and takes no layout
 * space.
 */
package app.share2;

import android.view.View;

import cn.seltador.ease.ui.aha.AhaActivity.ViewHolder;

public class HideViewRunnable implements Runnable {
    public final ViewHolder owner;

    public HideViewRunnable(ViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.setVisibility(View.GONE);
    }
}
