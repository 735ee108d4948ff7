/*
 * An eager singleton that exposes UnlockStore's unlocks holder under the name state.
 */
package app.core.common.manager;

import android.util.LongSparseArray;

import cn.seltador.ease.storage.dao.Unlock;

import app.common.state.UnlockStore;

import m.p.p_2;

/**
 * The search screen's signal that content was unlocked, so results redraw their locks.
 */
public final class ContentStateManager {
    private static final ContentStateManager INSTANCE = new ContentStateManager();

    /**
     * This is the very object UnlockStore holds, not a copy, so whatever UnlockStore publishes
     * shows up here too.
     */
    public final p_2<LongSparseArray<Unlock>> state = UnlockStore.getInstance().unlocks;

    public static ContentStateManager getInstance() {
        return INSTANCE;
    }
}
