/*
 * Data holder tying a voiceId and a userId to a toDate, with a createDate set at construction that
 * Jackson writes in a fixed pattern.
 */
package cn.seltador.ease.storage.dao;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class Unlock {
    public int id;
    public long voiceId;
    public long userId;
    public Date toDate;
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    public Date createDate;

    public Unlock(long voiceId, Date toDate, long userId) {
        this.voiceId = voiceId;
        this.userId = userId;
        this.toDate = toDate;
        this.createDate = new Date();
    }

    public Unlock() {}
}
