/*
 * Maps a MediaItem's playback properties to their tag, which may be null;
 * MergingMediaSourceFactory reads a second media item from it.
 */
package app.player.factory;

import com.google.android.exoplayer2.MediaItem;

import java.util.function.Function;

public final class TrackGroupExtractor implements Function {
	public static final TrackGroupExtractor INSTANCE = new TrackGroupExtractor();

	@Override
	public final Object apply(Object value) {
		MediaItem.PlaybackProperties track = (MediaItem.PlaybackProperties) value;
		return track.tag;
	}
}
