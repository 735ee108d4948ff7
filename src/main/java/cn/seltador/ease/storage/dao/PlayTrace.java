/*
 * Holds one user's play record for a voice and maps it to JSON. voiceId, createDate and position
 * use the keys mediaId, startedAt and playedTo, while the other fields carry o_2 instead.
 * PlayTraces wraps a list of records under mediaLogs.
 */
package cn.seltador.ease.storage.dao;

import com.fasterxml.jackson.annotation.JsonFormat;
import e.g.a.a.o_2;
import e.g.a.a.p_2;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 * 用户播放记录。
 */
@p_2(ignoreUnknown = true)
public class PlayTrace {
    @o_2
    public long id;
    @o_2
    public long traceId;
    @JsonProperty("mediaId")
    public long voiceId;
    @o_2
    public int sourceType;
    @o_2
    public Long albumId;
    @o_2
    public long userId;
    /**
     * The quoted 'Z' is a literal letter, not a zone offset.
     */
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    @JsonProperty("startedAt")
    public Date createDate;
    @o_2
    public Date updateDate;
    /** 播放到的位置。 */
    @JsonProperty("playedTo")
    public long position;
    @o_2
    public boolean updated;

    public PlayTrace() {
    }

    public PlayTrace(long voiceId, int sourceType, Long albumId, long userId, long traceId) {
        this.voiceId = voiceId;
        this.userId = userId;
        this.sourceType = sourceType;
        this.albumId = albumId;
        this.traceId = traceId;
        createDate = new Date();
        // updateDate shares the same Date object as createDate, so an in-place change to one shows
        // in the other.
        updateDate = createDate;
    }

    public long getSourceId() {
        // A null albumId is reported as source id 0.
        return albumId == null ? 0 : albumId;
    }

    public int getSourceType() {
        return sourceType;
    }

    @Override
    public String toString() {
        // albumId is printed under the label sourceId, and shows null where getSourceId would give
        // 0.
        return "PlayTrace{" +
                "id=" + id +
                ", traceId=" + traceId +
                ", voiceId=" + voiceId +
                ", sourceType=" + sourceType +
                ", sourceId=" + albumId +
                ", userId=" + userId +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", position=" + position +
                ", updated=" + updated +
                '}';
    }

    @p_2(ignoreUnknown = true)
    public static class PlayTraces {
        public List<PlayTrace> mediaLogs;
        public PlayTraces(List<PlayTrace> traces) {
            this.mediaLogs = traces;
        }
    }
}
