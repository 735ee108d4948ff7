/*
 * Reads all mood rows stored for the uid from UserSession through moodDao().getAll and passes the
 * whole list to emitter.b in one call.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Mood;

import java.util.List;

import s.a.k;
import s.a.m_2;

public final class MoodLoader implements m_2<List<Mood>> {
    public static final MoodLoader instance = new MoodLoader();

    public MoodLoader() {}

    /**
     * 从数据库加载当前用户的多条数据
     */
    @Override
    public final void a(k<List<Mood>> emitter) {
        List<Mood> moods = AppDatabase.getInstance().moodDao().getAll(UserSession.getInstance().getUid());
        emitter.b(moods);
    }
}
