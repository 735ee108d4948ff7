package app.common.state;

import s.a.r.c;

public final class VolumeConsumer2 implements c<Float> {

    public final SettingStore owner;

    public VolumeConsumer2(SettingStore owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Float val) throws Exception {
        SettingStore settingStore = this.owner;
        Float volume = val;
        // Each value received is set directly on ambianceVolume.
        settingStore.ambianceVolume.l(volume);
    }
}
