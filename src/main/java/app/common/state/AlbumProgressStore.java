/*
 * A lazily created singleton; getInstance is synchronized so two first calls still get one
 * instance. update returns at once and hands PlayedRepository.recordPlayed to TaskExecutor.
 */
package app.common.state;

import app.util2.TaskExecutor;

/**
 * Records that a voice of an album was played, for the album's progress; the write runs off the
 * main thread, as Room requires.
 */
public class AlbumProgressStore {
    private static AlbumProgressStore instance;

    public static synchronized AlbumProgressStore getInstance() {
        if (instance == null) {
            instance = new AlbumProgressStore();
        }
        return instance;
    }

    public void update(long voiceId, long albumId) {
        // The arguments go in the order voice, then album, which is the order recordPlayed takes.
        TaskExecutor.getInstance().execute(() -> PlayedRepository.getInstance().recordPlayed(voiceId, albumId));
    }
}
