/*
 * On click, passes the bound item's voice, false and the adapter's keyword to the adapter
 * listener's onVoiceToggle; while no listener is set, the click does nothing.
 */
package app.ui.adapter;

import android.view.View;

public class ItemDownloadClickListener implements View.OnClickListener
{
  public final QuickEasyAdapter holder;
  public final QuickEasyAdapter.QuickEasyViewHolder item;

  public ItemDownloadClickListener(QuickEasyAdapter holder, QuickEasyAdapter.QuickEasyViewHolder item)
  {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v)
  {
    if (holder.listener != null)
    {
      holder.listener.onVoiceToggle(item.voice, false, holder.keyword);
    }
  }
}
