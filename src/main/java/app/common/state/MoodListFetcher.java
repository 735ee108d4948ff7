/*
 * When subscribed, loads the moods returned by moodDao().getAll(0L), sends a clockInStatus log
 * stating how many there are, and hands the list to the emitter.
 */
package app.common.state;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Mood;

import app.util.AppHelpers;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import s.a.k;
import s.a.m_2;

public final class MoodListFetcher implements m_2 {
    public static final MoodListFetcher INSTANCE = new MoodListFetcher();

    @Override
    public final void a(k emitter) {
        List<Mood> all = AppDatabase.getInstance().moodDao().getAll(0L);
        // A null list is logged as size 0 and emitted as a new empty list, so the emitter never
        // receives null.
        SendLogWorker.sendLog("clockInStatus", AppHelpers.newBuilder("uploadOfflineSize=").append(Optional.ofNullable(all).map(List::size).orElse(0)).toString());
        ((s.a.s.e.d.a.a_2) emitter).b((List) Optional.ofNullable(all).orElse(new ArrayList(0)));
    }

    /** The other name callers use for {@link #INSTANCE}. */
    public static final MoodListFetcher instance = INSTANCE;
}
