/*
 * On subscription, writes the giveUp flag under userGiveUpActivityKey and then emits true. The
 * emission does not report how the write went, and the SettingStore argument is not kept.
 */
package app.common.state;

import app.prefs.PrefsWriter;

import s.a.ObservableEmitter;
import s.a.ObservableOnSubscribe;

public class GiveUpActivitySaver implements ObservableOnSubscribe<Boolean> {
    public final boolean giveUp;

    public GiveUpActivitySaver(SettingStore setting, boolean giveUp) {
        this.giveUp = giveUp;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        PrefsWriter.putBoolean(PreferenceStore.getInstance().contextWrapper, "userGiveUpActivityKey", giveUp);
        emitter.onNext(true);
    }
}
