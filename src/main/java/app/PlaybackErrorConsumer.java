/*
 * Error callback for a play request. Like the success path, it passes the Restrict to
 * PlayCountIncrementer and, except for QuickEasy, updates album progress. It does no progress
 * tracking and fetches no awards, and it prints the error's stack trace.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import app.common.state.AccountManager;
import app.common.state.AlbumProgressStore;
import app.common.state.PlayCountIncrementer;
import io.reactivex.functions.Consumer;

public class PlaybackErrorConsumer implements Consumer {
    public final IdType type;
    public final long songId;
    public final long fallbackId;

    public PlaybackErrorConsumer(MusicPlaybackService musicPlaybackService, IdType idType, long j, long j2) {
        this.type = idType;
        this.songId = j;
        this.fallbackId = j2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
        AccountManager accountManager = AccountManager.getInstance();
        Optional.ofNullable((Restrict) accountManager.restrict.d()).ifPresent(new PlayCountIncrementer(accountManager));
        // This is the same QuickEasy rule as the success consumer, so album progress is updated
        // whichever way the request ends.
        if (this.type != IdType.QuickEasy) {
            AlbumProgressStore.getInstance().update(this.songId, this.fallbackId);
        }
        // The throwable is only printed; nothing here retries the request.
        th.printStackTrace();
    }
}
