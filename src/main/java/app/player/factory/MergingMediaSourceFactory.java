/*
 * Wraps the default media source factory. It builds the source for a media item, and when the
 * item's playback properties carry another MediaItem as their tag, it builds a second source from
 * that item. The two sources are then combined into one MergingMediaSource, so their tracks play
 * side by side.
 */
package app.player.factory;

import app.util.AppHelpers;

import com.google.android.exoplayer2.source.MediaSource;
import e.j.a.a.g2.f0;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.MediaItem;

import java.util.Optional;

public class MergingMediaSourceFactory implements f0 {
	public DefaultMediaSourceFactory mediaSourceFactory;
	public MergingMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
		this.mediaSourceFactory=mediaSourceFactory;
	}

	@Override
	public MediaSource a(MediaItem mediaItem) {
		MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);

		// The tag may carry a second media item that is merged with the first one.
		final Object mediaSourceForTaste=Optional.ofNullable(mediaItem.playbackProperties).map(TrackGroupExtractor.INSTANCE) .orElse(null);

		// Absent playback properties, a null tag, or a tag of any other type all leave the first
		// source unchanged.
		if(mediaSourceForTaste!=null&&mediaSourceForTaste instanceof MediaItem){
			MediaSource tasteMediaSource=mediaSourceFactory.createMediaSource((MediaItem) mediaSourceForTaste);
			e.m.a.a.b(AppHelpers.newBuilder("merge media source: ").append(mediaSource instanceof ConcatenatingMediaSource).toString());
			// Period time offsets are not adjusted, and durations are clipped only when the first
			// source is a concatenation.
			mediaSource=new MergingMediaSource(false,mediaSource instanceof ConcatenatingMediaSource,mediaSource,tasteMediaSource);
		}

		return mediaSource;
	}
}
