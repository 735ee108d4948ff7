/*
 * Passes each Integer it receives to the settings store's sleepType through l; a value of any
 * other type fails with ClassCastException.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class IntegerConsumer implements Consumer {
    public final SettingStore settingStore;

    public IntegerConsumer(SettingStore settingStore2) {
        this.settingStore = settingStore2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Integer ttsvolume = (Integer) obj;
        this.settingStore.sleepType.l(ttsvolume);
    }
}
