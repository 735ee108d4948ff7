/*
 * Holds shared play state in one lazily created instance: a count, a playing flag, a limit that
 * starts at 3 and a voiceSubject of VoiceContent. Nothing in this class changes them after
 * construction.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;

import m.p.p_2;

public class PlayCounter {

    public static volatile PlayCounter instance;

    public int count;
    public boolean playing = false;
    public int limit = 3;
    public p_2<VoiceContent> voiceSubject = new p_2<>();

    public PlayCounter() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PlayCounter getInstance() {
        if (instance == null) {
            instance = new PlayCounter();
        }
        return instance;
    }

}
