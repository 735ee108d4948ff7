/*
 * On each subscription, emits the stored deviceActivatedKey flag, read through PrefsWriter with
 * false as its default; it never signals completion.
 */
package app.common.state;

import app.prefs.PrefsWriter;

import s.a.ObservableEmitter;
import s.a.ObservableOnSubscribe;

public final class DeviceActivatedLoader implements ObservableOnSubscribe {
    public static final DeviceActivatedLoader instance = new DeviceActivatedLoader();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Boolean info = PrefsWriter.getBoolean(PreferenceStore.getInstance().contextWrapper, "deviceActivatedKey", false);
        emitter.onNext(info);
    }
}
