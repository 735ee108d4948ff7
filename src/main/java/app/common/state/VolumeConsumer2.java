/*
 * Passes each volume from a stream to the owning SettingStore's ambianceVolume, including a null
 * value if one arrives.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class VolumeConsumer2 implements Consumer<Float> {

    public final SettingStore owner;

    public VolumeConsumer2(SettingStore owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Float val) throws Exception {
        SettingStore settingStore = this.owner;
        Float volume = val;
        settingStore.ambianceVolume.l(volume);
    }
}
