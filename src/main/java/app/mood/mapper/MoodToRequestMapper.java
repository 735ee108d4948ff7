/*
 * Copies a mood's content, type and time into a new clock-in request. Values are assigned as they
 * are, so nulls carry through, and the mood is left unchanged.
 */
package app.mood.mapper;

import cn.seltador.ease.storage.dao.Mood;

import java.util.function.Function;

// 将心情记录转换为打卡请求
public final class MoodToRequestMapper implements Function<Mood, Mood.MoodReq> {

    public static final MoodToRequestMapper INSTANCE = new MoodToRequestMapper();

    @Override
    public Mood.MoodReq apply(final Mood mood) {
        final Mood.MoodReq moodReq = new Mood.MoodReq();
        moodReq.clockInContent = mood.content;
        moodReq.clockInType = mood.type;
        moodReq.clockInDateTime = mood.time;
        return moodReq;
    }
}
