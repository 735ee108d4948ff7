/*
 * Holds one mood record for a user and date, read and written as JSON under the clockIn field
 * names, and turns lists of records into request bodies.
 */
package cn.seltador.ease.storage.dao;

import cn.seltador.ease.domain.model.LocalDateDeserializer;

import com.fasterxml.jackson.annotation.JsonFormat;
import e.g.a.a.p_2;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDate;
import java.util.stream.Collectors;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@p_2(ignoreUnknown = true)
public class Mood implements Serializable {
    private static final long serialVersionUID = 2562955034114230548L;

    /**
     * Serves deserialization, which fills the public fields after construction.
     */
    public Mood() {}

    public Mood(int type, LocalDate date, long userId) {
        this.type = type;
        this.date = date;
        this.userId = userId;
    }

    public long id;

    @JsonDeserialize(using = LocalDateDeserializer.class)
    @JsonProperty("clockInTime")
    public LocalDate date;

    @JsonProperty("clockInType")
    public int type;

    @JsonProperty("clockInAtTime")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public Date time;

    public long userId;

    @JsonProperty("clockInContent")
    public String content;

    /**
     * id is not compared, so two moods that differ only in id are equal. hashCode uses the same
     * five fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Mood mood = (Mood) o;
        return userId == mood.userId &&
                type == mood.type &&
                Objects.equals(date, mood.date) &&
                Objects.equals(content, mood.content) &&
                Objects.equals(time, mood.time);
    }

    /**
     * Returns null when there is no time. Otherwise it formats in the JVM default time zone, not
     * the GMT+8 used for JSON; for example, 5 March 14:07 gives 3月5日 14:07.
     */
    public String getNoteTime() {
        if (time == null)
            return null;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 HH:mm");
        return simpleDateFormat.format(time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, type, date, content, time);
    }

    @p_2(ignoreUnknown = true)
    public static class MoodList {
        public List<MoodReq> createReqs;

        /**
         * A null list leaves createReqs empty. Otherwise each mood keeps only its type, time and
         * content, and its id, date and userId are dropped.
         */
        public MoodList(List<Mood> moods) {
            this.createReqs = new ArrayList<>();

            if (moods != null) {
                this.createReqs = moods.stream().map(mood -> {
                    MoodReq req = new MoodReq();
                    req.clockInType = mood.type;
                    req.clockInDateTime = mood.time;
                    req.clockInContent = mood.content;
                    return req;
                }).collect(Collectors.toList());
            }
        }
    }

    /**
     * clockInContent has no JsonProperty, so its field name is used as the JSON key.
     */
    public static class MoodReq {
        @JsonProperty("clockInType")
        public int clockInType;

        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
        public Date clockInDateTime;

        public String clockInContent;
    }
}
