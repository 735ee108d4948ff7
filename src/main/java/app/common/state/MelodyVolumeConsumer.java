/*
 * Receives a Float volume and hands it to the setting store's volumeFactor live data; a null value
 * is passed on unchanged.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class MelodyVolumeConsumer implements Consumer {
    public final SettingStore owner;

    public MelodyVolumeConsumer(SettingStore owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object arg) {
        SettingStore owner = this.owner;
        Float volume = (Float) arg;
        owner.volumeFactor.l(volume);
    }
}
