/*
 * Reloads the current user's unlocks from the database into the store's unlocks live data, keyed
 * by voiceId, and then emits true.
 */
package app.common.state;

import android.util.LongSparseArray;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Unlock;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import s.a.ObservableEmitter;
import s.a.ObservableOnSubscribe;

public final class UnlockLoader implements ObservableOnSubscribe {
    public final UnlockStore owner;

    public UnlockLoader(UnlockStore owner) {
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        UnlockStore owner = this.owner;
        Objects.requireNonNull(owner);
        List<Unlock> list = AppDatabase.getInstance().unlockDao()
                .getAllByUserId(UserSession.getInstance().getUid(), new Date());
        if (list != null) {
            // An array the store already holds is cleared and refilled in place, so anyone holding
            // that same array sees the new contents.
            LongSparseArray<Unlock> unlockLongSparseArray = owner.unlocks.d();
            if (unlockLongSparseArray == null) {
                unlockLongSparseArray = new LongSparseArray<>();
            }
            unlockLongSparseArray.clear();
            for (Unlock unlock : list) {
                // When several unlocks share a voiceId, the first one in query order is kept.
                if (unlockLongSparseArray.get(unlock.voiceId) == null) {
                    unlockLongSparseArray.put(unlock.voiceId, unlock);
                }
            }
            owner.unlocks.i(unlockLongSparseArray);
        }
        // True is emitted even when the query returned null and the store was left unchanged.
        emitter.onNext(true);
    }
}
