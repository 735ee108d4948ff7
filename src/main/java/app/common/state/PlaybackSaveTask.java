/*
 * When subscribed, hands the captured tracks and history ids to
 * PlaybackStore.saveTracksAndHistory, then passes true to the emitter's b; if the save throws, b
 * is not reached.
 */
package app.common.state;

import java.util.ArrayList;
import java.util.LinkedList;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class PlaybackSaveTask implements m_2 {
    public final PlaybackStore store;
    public final ArrayList tracks;
    public final LinkedList historyIds;

    @Override
    public final void a(k emitter) {
        this.store.saveTracksAndHistory(this.tracks, this.historyIds);
        ((a.a_2) emitter).b(true);
    }

    public PlaybackSaveTask(PlaybackStore playbackStore, ArrayList arrayList, LinkedList linkedList) {
        this.store = playbackStore;
        this.tracks = arrayList;
        this.historyIds = linkedList;
    }
}
