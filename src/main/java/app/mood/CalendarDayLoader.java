/*
 * Looks up the stored mood for one calendar day and picks the icon resource to show. It then posts
 * the icon and the day's note text to the main thread, where MoodIconUpdater applies them to the
 * given view holder. An icon of 0 means the cell draws nothing.
 */
package app.mood;

import app.common.state.MoodRepository;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Mood;
import cn.seltador.ease.ui.mood.MoodActivity;

import com.kizitonwose.calendarview.model.CalendarDay;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.LocalDate;

public class CalendarDayLoader extends MoodActivity.MoodActivityTask {
    public final MoodActivity.MoodDayAdapter adapter;
    public final CalendarDay calendarDay;
    public final MoodActivity.MoodViewHolder viewHolder;

    public CalendarDayLoader(MoodActivity.MoodDayAdapter adapter, CalendarDay day, MoodActivity.MoodViewHolder holder) {
        this.adapter = adapter;
        this.calendarDay = day;
        this.viewHolder = holder;
    }

    @Override
    public void run() {
        // 0 stays when the day has no record and is not today, and MoodIconUpdater only shows
        // icons above 0, so such days stay blank.
        int icon = 0;
        Mood mood = MoodRepository.getInstance().getMoodByDate(this.calendarDay.getDate());
        if (mood != null) {
            icon = MoodCalendarViewModel.getMoodIcon(mood.type);
        } else if (this.calendarDay.getDate().isEqual(LocalDate.now())) {
            // Today without a record gets the placeholder icon, which MoodIconUpdater shows but
            // never turns into the popup.
            icon = R.mipmap.ico_emoji_kong;
        }
        Mood mood2 = MoodRepository.getInstance().getMoodByDate(calendarDay.getDate());

        String note = (mood2 == null ? null : mood2.content);
        // View changes are not made here; they are handed to the Android main thread through
        // scheduleDirect.
        AndroidSchedulers.mainThread().scheduleDirect(new MoodIconUpdater(this, icon, note));
    }
}
