/*
 * On click, hands the bound item's voice and the binder's keyword to the binder listener's
 * onVoiceSelect; a binder without a listener ignores the click.
 */
package app.ui.adapter;

import android.view.View;

public class ItemPlayClickListener2 implements View.OnClickListener
{
  public final ItemHolderBinder holder;
  public final ItemHolderBinder.ItemHolderItem item;

  public ItemPlayClickListener2(ItemHolderBinder holder, ItemHolderBinder.ItemHolderItem item)
  {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v)
  {
    if (holder.listener != null)
    {
      holder.listener.onVoiceSelect(item.voice, holder.keyword);
    }
  }
}
