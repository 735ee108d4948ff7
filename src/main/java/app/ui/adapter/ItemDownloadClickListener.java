package app.ui.adapter;

import android.view.View;

public class ItemDownloadClickListener implements View.OnClickListener
{
  public final DownloadHolderBinder holder;
  public final DownloadHolderBinder.DownloadHolderItem item;

  public ItemDownloadClickListener(DownloadHolderBinder holder, DownloadHolderBinder.DownloadHolderItem item)
  {
    this.holder = holder;
    this.item = item;
  }

  /**
   * Passing false separates this toggle from the enqueue button, which passes true.
   */
  @Override
  public void onClick(View v)
  {
    if (holder.handler != null)
    {
      holder.handler.onVoiceToggle(item.voice, false, holder.sourceTag);
    }
  }
}
