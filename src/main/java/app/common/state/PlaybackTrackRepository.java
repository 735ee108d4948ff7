/*
 * Keeps the player's current queue as a list of VoiceContent: each MusicPlaybackTrack is converted
 * through TrackFieldExtractor and the resulting list is passed to tracks.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.stream.Collectors;

import java.util.List;

import m.p.p_2;

public class PlaybackTrackRepository {

    public volatile static PlaybackTrackRepository instance;

    public PlaybackTrackRepository() {
    }

    public p_2<List<VoiceContent>> tracks = new p_2<>();

    /**
     * Lazily creates the single instance on first call.
     */
    public static PlaybackTrackRepository getInstance() {
        if (instance == null){
            instance = new PlaybackTrackRepository();
        }
        return instance;
    }

    public void setTracks(List<MusicPlaybackTrack> tracks) {
        // The mapping keeps the queue's order, one VoiceContent per track; an empty queue gives an
        // empty list, and a null queue throws before anything is passed on.
        List<VoiceContent> contents = (List<VoiceContent>) tracks.stream()
                .map(TrackFieldExtractor.instance)
                .collect(Collectors.toList());
        // The whole list replaces what tracks held, rather than being merged with it.
        this.tracks.i(contents);
    }

    /** The player's queue after a change, published as the tracks' contents. */
    public void saveQueue(List<MusicPlaybackTrack> queue) {
        setTracks(queue);
    }
}
