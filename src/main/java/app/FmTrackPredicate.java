/*
 * Function that maps a playback track to a Boolean telling whether its id type is Fm; one shared
 * stateless instance is exposed.
 */
package app;

import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.function.Function;

public final class FmTrackPredicate implements java.util.function.Function {

    public static final FmTrackPredicate instance = new FmTrackPredicate();

    @Override
    public final Object apply(Object o) {
        return IdType.Fm == ((MusicPlaybackTrack) o).idType;
    }
}
