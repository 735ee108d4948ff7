package app.player.factory;

import e.j.a.a.x0;

import java.util.function.Function;

public final class TrackGroupExtractor implements Function {
	public static final TrackGroupExtractor INSTANCE = new TrackGroupExtractor();

	/**
	 * Returns field h; the merging factory uses it to find a second item.
	 */
	@Override
	public final Object apply(Object value) {
		x0.g track = (x0.g) value;
		return track.h;
	}
}
