package cn.seltador.ease.storage.dao;

import java.time.LocalDate;

import java.util.Date;

/**
 * Holds a voice id and user id with an update Date and a LocalDate; the nested Complete pairs a
 * progress int with a LocalDate.
 */
public class PlayComplete {
    
    public static class Complete{
        public int progress;
        public LocalDate localDate;
    }

    public int id;

    public long voiceId;

    public long userId;

    public Date updateDate;

    public LocalDate localDate;

    /**
     * Both date fields are taken from the current clock at construction.
     */
    public PlayComplete(long voiceId, long userId){
        this.voiceId = voiceId;
        this.userId = userId;
        this.updateDate = new Date();
        this.localDate = LocalDate.now();
    }

    public PlayComplete(){
    }
}
