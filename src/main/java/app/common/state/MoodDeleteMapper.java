/*
 * Turns a server Response into a Boolean. On success it deletes the mood rows with user id 0 and
 * returns true. On failure it returns false and does not touch the database.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.AppDatabase;
import io.reactivex.functions.Function;

public final class MoodDeleteMapper implements Function {

    public static final MoodDeleteMapper INSTANCE = new MoodDeleteMapper();

    public MoodDeleteMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        Response it = (Response)obj;
        boolean removed;
        if (it.isSuccess()) {

            // The delete runs on whichever thread calls apply.
            AppDatabase db = AppDatabase.getInstance();
            db.moodDao().deleteByUserId(0);
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

    /** The other name callers use for {@link #INSTANCE}. */
    public static final MoodDeleteMapper instance = INSTANCE;
}
