/*
 * Maps a MusicPlaybackTrack to its voiceContent field; any other argument type fails the cast with
 * ClassCastException.
 */
package app.common.state;

import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.function.Function;

public final class TrackFieldExtractor implements Function {
    public static final TrackFieldExtractor instance = new TrackFieldExtractor();

    public TrackFieldExtractor() {}

    @Override
    public final Object apply(Object track) {
        return ((MusicPlaybackTrack) track).voiceContent;
    }
}
