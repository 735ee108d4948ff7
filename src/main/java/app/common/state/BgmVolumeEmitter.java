/*
 * Emits the stored background-music volume factor as a single Float, with 1.0 as the default under
 * bgmVolumeFactorKey; the settings store passed in is not kept.
 */
package app.common.state;

import cn.seltador.ease.http.worker.SendLogWorker;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

/**
 * 获取保存的背景音乐的音量值
 */
public class BgmVolumeEmitter implements m_2<Float> {
    public BgmVolumeEmitter(SettingStore settingStore2) {
    }

    @Override
    public void a(k<Float> emitter) throws Exception {
        Float ttsVolumeFactor = Float.valueOf(c$i.Z(PreferenceStore.getInstance().contextWrapper, "bgmVolumeFactorKey", 1.0f));
        // The value goes to SendLogWorker only after the privacy policy has been agreed.
        if (PreferenceStore.getInstance().isPolicyPrivacyAgreed()) {
            SendLogWorker.sendLog("bgmVolumeStatus", "volume=" + ttsVolumeFactor);
        }
        ((a.a_2) emitter).b(ttsVolumeFactor);
    }
}
