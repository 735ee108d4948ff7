/*
 * Stateless predicate shared through INSTANCE that accepts a MusicPlaybackTrack only when its
 * voiceContent is set; a null track throws NullPointerException.
 */
package app.common.state;

import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.function.Predicate;

public final class NonNullTrackPredicate implements Predicate {
    public static final NonNullTrackPredicate INSTANCE = new NonNullTrackPredicate();

    @Override
    public final boolean test(Object obj) {
        return ((MusicPlaybackTrack) obj).voiceContent != null;
    }
}
