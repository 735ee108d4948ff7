/*
 * On click, calls the adapter listener's onVoiceToggle with the bound item's voice, true and the
 * adapter's keyword, and does nothing while no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class ItemEnqueueClickListener implements View.OnClickListener
{
  public final QuickEasyAdapter holder;
  public final QuickEasyAdapter.QuickEasyViewHolder item;

  public ItemEnqueueClickListener(QuickEasyAdapter holder, QuickEasyAdapter.QuickEasyViewHolder item)
  {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v)
  {
    if (holder.listener != null)
    {
      holder.listener.onVoiceToggle(item.voice, true, holder.keyword);
    }
  }
}
