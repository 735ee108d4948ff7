/*
 * Passes each Float it receives to the settings store's bgmVolume through l; a value of any other
 * type fails with ClassCastException.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class VolumeConsumer implements Consumer {
    public final SettingStore settingStore;

    public VolumeConsumer(SettingStore settingStore2) {
        this.settingStore = settingStore2;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Float ttsvolume = (Float) obj;
        this.settingStore.bgmVolume.l(ttsvolume);
    }
}
