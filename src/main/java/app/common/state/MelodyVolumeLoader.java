/*
 * On subscription, reads the melody volume factor with -0.25 as its default and emits it.
 */
package app.common.state;

import cn.seltador.ease.http.worker.SendLogWorker;

import app.prefs.PrefsWriter;

import s.a.ObservableEmitter;
import s.a.ObservableOnSubscribe;

public final class MelodyVolumeLoader implements ObservableOnSubscribe {
    public static final MelodyVolumeLoader instance = new MelodyVolumeLoader();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        float info = PrefsWriter.getFloat(PreferenceStore.getInstance().contextWrapper, "melodyVolumeFactorKey", -0.25f);
        // The value is sent to the remote log only after the user has agreed to the privacy
        // policy; otherwise it is emitted without logging.
        if (PreferenceStore.getInstance().isPolicyPrivacyAgreed()) {
            SendLogWorker.sendLog("melodyVolumeStatus", "volume=" + info);
        }
        emitter.onNext(info);
    }
}
