/*
 * Stateless function shared through INSTANCE that maps a MusicPlaybackTrack to its voiceContent,
 * which may be null.
 */
package app.common.state;

import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.function.Function;

public final class TrackFieldExtractor2 implements Function {
    public static final TrackFieldExtractor2 INSTANCE = new TrackFieldExtractor2();

    @Override
    public final Object apply(Object obj) {
        return ((MusicPlaybackTrack) obj).voiceContent;
    }
}
