/*
 * Runnable that sets the flip layout of the given recent-content holder to GONE when run.
 */
package app.ui.adapter;

import android.view.View;

public final class HideViewTask implements Runnable {

  public final RecentContentAdapter.RecentContentHolder holder;

  public HideViewTask(RecentContentAdapter.RecentContentHolder holderImpl) {
    this.holder = holderImpl;
  }

  @Override
  public final void run() {
    holder.flipLayout.setVisibility(View.GONE);
  }

}
