/*
 * Persists and reloads playback state: saveTracksAndHistory replaces the stored tracks, their
 * voice contents and the playback history, and getHistoryIdsFor reads the history back as a
 * filtered LinkedList. Each part of the save is skipped when its argument is null.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.PlaybackHistory;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PlaybackStore {
    public static volatile PlaybackStore instance;

    /**
     * Keeps the history entries accepted by PlaybackPositionFilter for maxCount, maps each through
     * PositionGetter, and returns them in the DAO's order; a null DAO result gives an empty list.
     */
    public LinkedList<Integer> getHistoryIdsFor(int maxCount) {
        List<PlaybackHistory> all = AppDatabase.getInstance().playbackHistoryDao().getAll();
        if (all != null) {
            return (LinkedList) all.stream().filter(new PlaybackPositionFilter(maxCount)).map(PositionGetter.INSTANCE)
                    .collect(Collectors.toCollection(LinkedList::new));
        }
        return new LinkedList<>();
    }

    public void saveTracksAndHistory(ArrayList<MusicPlaybackTrack> songList, LinkedList<Integer> settings) {
        if (songList != null) {
            // Tracks are replaced, not merged: deleteAll runs before insertAll, so an empty
            // non-null list clears the table.
            AppDatabase.getInstance().trackDao().deleteAll();
            MusicPlaybackTrack[] tracks = songList.toArray(new MusicPlaybackTrack[0]);
            AppDatabase.getInstance().trackDao().insertAll(tracks);
            VoiceContent[] contents = (VoiceContent[]) songList.stream().filter(NonNullTrackPredicate.INSTANCE)
                    .map(TrackFieldExtractor2.INSTANCE).toArray(VoiceContentArrayFactory.INSTANCE);
            AppDatabase.getInstance().voiceContentDao().insertOrUpdateAll(contents);
        }
        if (settings != null) {
            // History is likewise cleared and rewritten, each Integer passed to a PlaybackHistory
            // constructor.
            AppDatabase.getInstance().playbackHistoryDao().deleteAll();
            PlaybackHistory[] histories = (PlaybackHistory[]) settings.stream().map(PlaybackHistory::new)
                    .toArray(PlaybackHistoryArrayFactory.INSTANCE);
            AppDatabase.getInstance().playbackHistoryDao().insertAll(histories);
        }
    }
}
