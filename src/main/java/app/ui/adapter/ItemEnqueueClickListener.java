package app.ui.adapter;

import android.view.View;

public class ItemEnqueueClickListener implements View.OnClickListener
{
  public final DownloadHolderBinder holder;
  public final DownloadHolderBinder.DownloadHolderItem item;

  public ItemEnqueueClickListener(DownloadHolderBinder holder, DownloadHolderBinder.DownloadHolderItem item)
  {
    this.holder = holder;
    this.item = item;
  }

  /**
   * Passing true marks this toggle as an enqueue, unlike the download button.
   */
  @Override
  public void onClick(View v)
  {
    if (holder.handler != null)
    {
      holder.handler.onVoiceToggle(item.voice, true, holder.sourceTag);
    }
  }
}
