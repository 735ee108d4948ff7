/*
 * Saves an unlock end date for one voice and the current user id. It looks up the existing Unlock
 * row, inserts a new one when none exists, and otherwise updates that row's userId and toDate.
 */
package app.player.listener;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Unlock;

import java.util.function.Consumer;

import java.util.Date;

import app.common.state.UnlockStore;
import app.common.state.UserSession;

public final class VoiceUnlockSaver implements Consumer<Date> {

    public final long voiceId;

    public VoiceUnlockSaver(long contentId) {
        this.voiceId = contentId;
    }

    @Override
    public void accept(Date it) {
        UnlockStore.getInstance();
        e.m.a.a.b("unlock: " + this.voiceId + " to: " + it);
        long uid = UserSession.getInstance().getUid();
        Unlock unlock = AppDatabase.getInstance().unlockDao().findByVoice(uid, this.voiceId);
        if (unlock == null) {
            AppDatabase.getInstance().unlockDao().insertAll(new Unlock(this.voiceId, it, uid));
        } else {
            unlock.userId = uid;
            // The new date replaces the old one outright, even if it is earlier.
            unlock.toDate = it;
            AppDatabase.getInstance().unlockDao().update(unlock);
        }
    }
}
