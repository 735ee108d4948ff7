/*
 * Sets up a CalendarView over the last MONTHS months, with weeks starting on Monday, and binds it
 * with MoodDayAdapter; each cell schedules a CalendarDayLoader on the IO scheduler. The scroll
 * listener turns the first visible page's left edge into offsets for the MonthIndicator. Saved
 * moods arrive through MoodRepository's monthlyCounts, whose keys go to CalendarDateConsumer.
 * onNewIntent reads the popup flag again, rebinds today and reloads the current month.
 * MoodPopupWindow shows a large face that shrinks, fades and dismisses itself, then runs the
 * caller's end action.
 */
package cn.seltador.ease.ui.mood;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import app.common.state.MoodRepository;
import app.mood.CalendarDateConsumer;
import app.mood.CalendarDayLoader;
import app.mood.CalendarLoadFunction;
import app.mood.MoodCalendarViewModel;
import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.MonthIndicator;
import io.reactivex.schedulers.Schedulers;

/**
 * The mood calendar: a page of days per month, each day showing the mood checked in that day and
 * a dot when it has a note. Today's empty face opens the check-in, a day with a mood opens its
 * note, and the month strip above follows the pages as they are swiped.
 */
public class MoodActivity extends BaseActivity {
    /** Months shown, ending with this one; MonthIndicator counts back from the current month too. */
    public static final int MONTHS = 12;
    public MoodCalendarViewModel viewModel;
    public MoodDayAdapter calendarAdapter;
    public CalendarView calendarView;
    /** Set when the screen opens right after a check-in, so today's mood pops up once. */
    public boolean showPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mood;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        // Read once here; onNewIntent reads it again for later arrivals.
        showPopup = getIntent().getBooleanExtra("with_mood_animation", false);
        viewModel = new ViewModelProvider(this).get(MoodCalendarViewModel.class);
        calendarAdapter = new MoodDayAdapter(this);
        calendarView = findViewById(R.id.calendar);
        calendarView.setDayViewResource(R.layout.mood_day_item);
        calendarView.setDayBinder(calendarAdapter);
        calendarView.setMonthScrollListener(new CalendarLoadFunction(this));
        YearMonth now = YearMonth.now();
        // With MONTHS at 12, the first month is now.minusMonths(11), so the range holds exactly
        // twelve months including this one.
        calendarView.setup(now.minusMonths(MONTHS - 1), now, DayOfWeek.MONDAY);
        // Opens on the last page, this month, rather than on the oldest.
        calendarView.scrollToMonth(now);
        MonthIndicator indicator = findViewById(R.id.month_indicator);
        indicator.setCount(MONTHS);
        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first month in view and how far it has slid left, in the strip's pixels.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                View page = manager.findViewByPosition(first);
                // The page may not be laid out yet, and a zero width would make the division below
                // fail.
                if (page != null && recyclerView.getWidth() > 0) {
                    // Scales the page's left edge from list pixels to strip pixels. With a 1080 px
                    // list, a 360 px strip and a page at left -540, the offset is -540 * 360 /
                    // 1080 = -180. Multiplying before dividing keeps integer division from cutting
                    // the result to 0.
                    int offset = page.getLeft() * indicator.getWidth() / recyclerView.getWidth();
                    // The two offsets are one strip width apart, for the first visible page and
                    // the one after it.
                    indicator.setPositions(first, first + 1, offset, offset + indicator.getWidth());
                }
            }
        });
        // Each date the repository has just saved a mood for is bound again, so its face shows.
        MoodRepository.getInstance().monthlyCounts.observe(this,
                counts -> counts.keySet().forEach(new CalendarDateConsumer(this)));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from a check-in (the screen is singleTop): today's new mood is fetched and pops up.
        showPopup = intent.getBooleanExtra("with_mood_animation", false);
        // Rebinding today's cell starts a new loader for it, and the month reload picks up the new
        // mood.
        calendarView.notifyDateChanged(LocalDate.now());
        viewModel.loadMonth(YearMonth.now());
    }

    /**
     * What the month strip is told as the pages move: how many months there are, and which two
     * are in view with their offsets.
     */
    public interface IndicatorListener {
        /**
         * Indices are month pages counted from the oldest shown; offsets are in the strip's
         * pixels.
         */
        void setPositions(int selectedIndex, int leftIndex, int leftOffset, int rightOffset);

        void setCount(int totalCount);
    }

    /**
     * Work for one day cell; currentDay is the day the cell still shows, cleared when the cell is
     * bound to another day, so a late result for the old day is dropped.
     */
    public abstract static class MoodActivityTask implements Runnable {
        public CalendarDay currentDay;
    }

    /** A day cell: the day's number, its mood face and the dot telling it has a note. */
    public static class MoodViewHolder extends ViewContainer {
        public final TextView dayView;
        public final ImageView iconView;
        public final View noteView;
        public final View anchorView;
        /** The face the cell shows, 0 for none. */
        public int selectedIcon;
        /**
         * The loader bound most recently; bind clears its currentDay before replacing it.
         */
        public MoodActivityTask task;

        public MoodViewHolder(View view) {
            super(view);
            dayView = view.findViewById(R.id.day);
            iconView = view.findViewById(R.id.icon);
            noteView = view.findViewById(R.id.note);
            anchorView = view;
        }
    }

    /** Binds the day cells: each looks its mood up off the main thread, and a tap opens the day. */
    public static class MoodDayAdapter implements DayBinder<MoodViewHolder> {
        public final MoodActivity activity;

        public MoodDayAdapter(MoodActivity activity) {
            this.activity = activity;
        }

        @Override
        public MoodViewHolder create(View view) {
            return new MoodViewHolder(view);
        }

        @Override
        public void bind(MoodViewHolder holder, CalendarDay day) {
            LocalDate date = day.getDate();
            holder.dayView.setText(String.valueOf(date.getDayOfMonth()));
            // Reset before the lookup, because a recycled cell would otherwise show the previous
            // day's face and dot until the loader finishes.
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.noteView.setVisibility(View.INVISIBLE);
            // At 0, taps on the cell do nothing until a loader sets a face.
            holder.selectedIcon = 0;
            if (holder.task != null) {
                holder.task.currentDay = null;
            }
            holder.task = new CalendarDayLoader(this, day, holder);
            // A non-null currentDay marks this task as the cell's live one.
            holder.task.currentDay = day;
            // scheduleDirect runs the task once on the IO scheduler and nothing here keeps the
            // returned handle, so stale work is dropped through currentDay rather than by
            // cancelling it.
            Schedulers.io().scheduleDirect(holder.task);
            holder.getView().setOnClickListener(v -> {
                // ico_emoji_kong is the empty face, which opens the check-in. Any other face, a
                // positive id, opens that date's note. A 0 means no face yet and ignores the tap.
                if (holder.selectedIcon == R.mipmap.ico_emoji_kong) {
                    CheckInActivity.start(activity, true, false, false);
                } else if (holder.selectedIcon > 0) {
                    NoteActivity.start(activity, date);
                }
            });
        }

        /**
         * Rebinds one date's cell, which starts a new lookup of its mood.
         */
        public void selectDate(LocalDate date) {
            activity.calendarView.notifyDateChanged(date);
        }
    }

    /**
     * Today's new mood, large over its cell for a moment; when it goes, onEnd shows the cell's
     * face again.
     */
    public class MoodPopupWindow extends PopupWindow {
        public MoodPopupWindow(int icon, Runnable onEnd) {
            // Inflated with a null parent, so the root's layout params are ignored and the
            // window's WRAP_CONTENT sizes apply.
            super(LayoutInflater.from(MoodActivity.this).inflate(R.layout.popup_mood, null),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iconView = getContentView().findViewById(R.id.icon);
            iconView.setImageResource(icon);
            // Measured now, because the caller places the window by its size before showing it.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Runs onEnd however the window is dismissed, whether by the animation or otherwise.
            setOnDismissListener(onEnd::run);
            // After one second the face shrinks to half size and fades out over 400 ms, then the
            // window dismisses itself, which fires onEnd.
            iconView.animate().setStartDelay(1000).setDuration(400).scaleX(0.5f).scaleY(0.5f).alpha(0f)
                    .withEndAction(this::dismiss).start();
        }
    }
}
