/*
 * On click, hands the bound item's voice and the binder's keyword to the binder listener's
 * onVoicePlay, and does nothing while the binder has no listener.
 */
package app.ui.adapter;

import android.view.View;

public class ItemRemoveClickListener implements View.OnClickListener
{
	public final ItemHolderBinder holder;
	public final ItemHolderBinder.ItemHolderItem item;

	public ItemRemoveClickListener(ItemHolderBinder holder, ItemHolderBinder.ItemHolderItem item)
	{
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if (holder.listener != null)
		{
			holder.listener.onVoicePlay(item.voice, holder.keyword);
		}
	}
}
