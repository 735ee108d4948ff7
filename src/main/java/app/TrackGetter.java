/*
 * Function that maps a playback track to its trackName field; one shared stateless instance is
 * exposed.
 */
package app;

import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.function.Function;

public final class TrackGetter implements java.util.function.Function {

    public static final TrackGetter instance = new TrackGetter();

    @Override
    public final Object apply(Object o) {
        return ((MusicPlaybackTrack) o).trackName;
    }
}
