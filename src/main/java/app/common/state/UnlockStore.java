/*
 * Keeps unlock records in a LongSparseArray keyed by id and answers unlock-date lookups from it.
 * The constructor observes the unlock table size with PlayerLongConsumer for the store's whole
 * life, and loadUnlocks runs UnlockLoader for this store.
 */
package app.common.state;

import android.util.LongSparseArray;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Unlock;

import java.util.Date;

import m.p.p_2;

import s.a.s.e.d.a;

public class UnlockStore {
	public p_2<LongSparseArray<Unlock>> unlocks = new p_2<>();
	public UnlockStore() {
		AppDatabase.getInstance().unlockDao().getTotalSize().observeForever(new PlayerLongConsumer(this));
	}
    public static volatile UnlockStore instance;
    public static UnlockStore getInstance() {
        if (instance == null) {
            instance = new UnlockStore();
        }
        return instance;
    }

    /**
     * Returns null both before any array has been set and when id has no entry.
     */
    public Date getUnlockDate(long id) {
        LongSparseArray<Unlock> unlockSparseArray = this.unlocks.d();
        if (unlockSparseArray == null) {
			return null;
		}
        Unlock unlock = unlockSparseArray.get(id);
        return unlock == null ? null : unlock.toDate;
    }

    public void loadUnlocks() {
        new a<>(new UnlockLoader(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
    }
}
