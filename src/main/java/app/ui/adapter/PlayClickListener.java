/*
 * Toggles MusicPlayer playback on click, but only while the binder has a listener set; the
 * listener itself is never called.
 */
package app.ui.adapter;

import android.view.View;

import app.util2.MusicPlayer;

public class PlayClickListener implements View.OnClickListener
{
	public final ItemHolderBinder holder;

	public PlayClickListener(ItemHolderBinder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		if (holder.listener != null)
		{
			MusicPlayer.togglePlayback();
		}
	}
}
