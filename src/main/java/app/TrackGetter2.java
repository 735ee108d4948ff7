/*
 * A stateless Function that maps a MusicPlaybackTrack to its trackName. The shared INSTANCE can be
 * reused because it has no instance fields.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.function.Function;

import java.util.LinkedList;

public final class TrackGetter2 implements Function {
   public static final TrackGetter2 INSTANCE = new TrackGetter2();

   @Override
   public final Object apply(Object o) {
      MusicPlaybackTrack track = (MusicPlaybackTrack) o;
      LinkedList<Integer> history = MusicPlaybackService.history;
      return track.trackName;
   }
}
