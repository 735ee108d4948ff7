/*
 * A per-user download row that records either a voice id or an ambiance id plus flags for which
 * kinds of media are present. The factory methods fill userId from the current UserSession, the
 * ambiance one leaves voiceId at 0, and the voice one leaves ambianceId at 0.
 */
package cn.seltador.ease.storage.dao;

import app.common.state.UserSession;

public class Download {
    public int id;
    public long userId;
    public long voiceId;
    public long ambianceId;
    public boolean audio;
    public boolean video;
    public boolean image;
    public boolean voice;
    public boolean fgVoice;
    public boolean bgVoice;
    public boolean received;

    public Download() {
    }

    //for ambiance
    public static Download createByAmbianceId(long ambianceId) {
        // Passes 0 as voiceId so the row refers only to the ambiance.
        return new Download(0, ambianceId, UserSession.getInstance().getUid());
    }

    //for voice
    public static Download createByVoiceId(long voiceId) {
        return new Download(voiceId, UserSession.getInstance().getUid());
    }

    public Download(long voiceId, long userId) {
        this.voiceId = voiceId;
        this.userId = userId;
    }

    public Download(long voiceId, long ambianceId, long userId) {
        this.voiceId = voiceId;
        this.ambianceId = ambianceId;
        this.userId = userId;
    }
}
