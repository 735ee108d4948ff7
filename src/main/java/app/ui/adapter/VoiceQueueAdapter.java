/*
 * Shows a queue of VoiceContent rows in a RecyclerView and also acts as an AdCallback.
 * onDataChanged swaps in a new list, setSelectedId and onTrackChanged redraw, and VIP ads and
 * login state are handed to AdBinder. Each bind marks the row whose position equals selectedId as
 * current, showing its animation in place of the spacer and remove button, and attaches new click
 * listeners for that position.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import app.util2.MusicPlayer;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class VoiceQueueAdapter extends RecyclerView.Adapter implements AdCallback
{
	/**
	 * The constructor turns a null list into an empty one, but onDataChanged stores whatever it
	 * gets, so getItemCount still treats null as zero rows.
	 */
	public List<VoiceContent> items;
	public final ContentActionListener listener;
	/**
	 * -1 matches no position, so no row is current until a value of 0 or more is set.
	 */
	public long selectedId = -1;
	public String title;

	public void setSelectedId(long selectedId)
	{
		// An unchanged value skips the full redraw.
		if (this.selectedId == selectedId)
		{
			return;
		}
		this.selectedId = selectedId;
		notifyDataSetChanged();
	}

	/**
	 * Ignores the track and redraws every row, because which row is playing is worked out again on
	 * each bind.
	 */
	@Override
	public synchronized void onTrackChanged(MusicPlaybackTrack track)
	{
		notifyDataSetChanged();
	}

	@Override
	public void onLoginChanged(Boolean aBoolean)
	{
		AdBinder.bindLoginState(this, aBoolean);
	}

	@Override
	public void onAd(AdBean adBean)
	{
	}

	@Override
	public void onVipAd(VipAdBean vipAdBean)
	{
		AdBinder.bindVipAd(this, vipAdBean);
	}

	@Override
	public void onVipAdUpdated(VipAdBean vipAdBean)
	{
	}

	@Override
	public void onTitle(String title)
	{
		this.title = title;
	}

	/**
	 * The given list is stored as is, not copied, and is replaced under the adapter's lock
	 * together with the redraw.
	 */
	@Override
	public void onDataChanged(Object o)
	{
		List list = (List) o;
		synchronized (this)
		{
			items = list;
			notifyDataSetChanged();
		}
	}

	public VoiceQueueAdapter(List<VoiceContent> items, ContentActionListener contentActionHandler)
	{
		if (items == null)
		{
			this.items = new ArrayList<>();
		}
		else
		{
			this.items = items;
		}
		this.listener = contentActionHandler;
		int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
		App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height);
		e.e.a.r.g options = new e.e.a.r.g().C(new CenterCrop(), new e.e.a.n.x.c.y_2(radius));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final View view = AppHelpers.inflateLayout(parent, R.layout.queue_voice_item, parent, false);
		return new VoiceQueueHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		final VoiceQueueHolder holder = (VoiceQueueHolder) viewHolder;
		final VoiceContent content = items.get(position);
		holder.content = content;
		final boolean played = content.played;
		final String playerTitle = content.playerTitle;
		holder.titleFake.setText(playerTitle);
		holder.title.setText(playerTitle);
		final String typeName = holder.content.getTypeName();
		// A type name such as "Rain" shows as "-Rain"; a null or empty one hides the view.
		if (!TextUtils.isEmpty(typeName))
		{
			holder.flipType.setText(String.format("-%s", typeName));
			holder.flipType.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.flipType.setVisibility(View.GONE);
		}
		holder.duration.setText(holder.content.getDurationInAlbum());
		boolean current = false;
		boolean playing = false;
		// With no queue loaded, no row is current or playing, whatever selectedId holds.
		if (MusicPlayer.isQueueLoaded())
		{
			current = position == selectedId;
			// For example, selectedId 2 marks the row at position 2 as current, and it counts as
			// playing only while MusicPlayer.isPlaying() is true.
			playing = current && MusicPlayer.isPlaying();
		}
		// Enabled state and alpha are set on every bind, because recycled holders can still carry
		// the values of another row.
		holder.title.setEnabled(true);
		holder.space.setVisibility(current ? View.GONE : View.VISIBLE);
		holder.animationView.setVisibility(current ? View.VISIBLE : View.GONE);
		if (playing)
		{
			holder.animationView.playAnimation();
		}
		else
		{
			holder.animationView.pauseAnimation();
		}
		// The remove button shows on every row except the current one.
		holder.removeButton.setVisibility(current ? View.GONE : View.VISIBLE);
		holder.title.setAlpha(1f);

		// New listeners are made on each bind, so they carry this row's position and holder.
		holder.itemView.setOnClickListener(new ItemSelectClickListener(this, position, holder));
		holder.removeButton.setOnClickListener(new ItemClickListener2(this, position, holder));
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	/**
	 * Holds the row's views, looked up once when the holder is created, together with the content
	 * last bound to it.
	 */
	public static class VoiceQueueHolder extends RecyclerView.ViewHolder
	{
		public final View itemView;
		public final TextView title;
		public final TextView titleFake;
		public final TextView flipType;
		public final TextView duration;
		public final ImageView enqueueButton;
		public final ImageView removeButton;
		public final Space space;
		public final LottieAnimationView animationView;
		public VoiceContent content;

		public VoiceQueueHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			// The title id comes from com.rich.oauth.R, unlike the other ids, which come from the
			// app's R.
			this.title = itemView.findViewById(com.rich.oauth.R.id.title);
			this.titleFake = itemView.findViewById(R.id.title_fake);
			this.flipType = itemView.findViewById(R.id.flip_type);
			this.duration = itemView.findViewById(R.id.duration);
			this.removeButton = itemView.findViewById(R.id.btn_remove);
			this.enqueueButton = itemView.findViewById(R.id.btn_enqueue);
			this.animationView = itemView.findViewById(R.id.animation_view);
			this.space = itemView.findViewById(R.id.space);
		}
	}
}
