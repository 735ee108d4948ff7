/*
 * On subscription, reads the stored sleep type under userSleepTypemKey with -1 as its default and
 * emits it; the SettingStore argument is not kept.
 */
package app.common.state;

import app.prefs.PrefsWriter;

import s.a.ObservableEmitter;
import s.a.ObservableOnSubscribe;

public class SleepTypeLoader implements ObservableOnSubscribe<Integer> {

    public SleepTypeLoader(SettingStore setting) {
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        Integer info = PrefsWriter.getInt(PreferenceStore.getInstance().contextWrapper, "userSleepTypemKey", -1);
        emitter.onNext(info);
    }
}
