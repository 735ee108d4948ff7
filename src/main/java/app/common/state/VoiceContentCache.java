/*
 * Process-wide holder for voice content: one lazily created instance with a SingleEventLiveData
 * field and a loaded flag that starts false.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;

import app.util2.SingleEventLiveData;

import m.p.p_2;

public class VoiceContentCache {

    public boolean loaded = false;

    public static volatile VoiceContentCache instance;

    public static VoiceContentCache getInstance() {
        if (instance == null) {
            instance = new VoiceContentCache();
        }
        return instance;
    }

    public p_2<VoiceContent> voiceContent = new SingleEventLiveData<>();

}
