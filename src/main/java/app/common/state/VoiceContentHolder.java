/*
 * Holds a shared VoiceContent in voiceSubject and a playing flag, in one instance that getInstance
 * creates on first use. Nothing in this class changes them after construction.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;

import m.p.p_2;

public class VoiceContentHolder {

    public static volatile VoiceContentHolder instance;

    public boolean playing = false;
    public p_2<VoiceContent> voiceSubject = new p_2<>();

    public VoiceContentHolder() {

    }

    public static VoiceContentHolder getInstance() {
        if (instance == null) {
            instance = new VoiceContentHolder();
        }
        return instance;
    }

}
