// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry serves.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A calendar of month pages swiped sideways, one page at a time. Each page is a grid of weeks;
 * the days of its month are cells inflated from the day view resource and filled by the day
 * binder, other cells stay blank. The month scroll listener is told each month that comes to
 * rest in view.
 */
public class CalendarView extends RecyclerView {
    static final int CELLS = 6 * 7;
    int dayViewResource;
    DayBinder<ViewContainer> dayBinder;
    Function1<CalendarMonth, Unit> monthScrollListener;
    YearMonth startMonth = YearMonth.now();
    int monthCount;
    DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    int reportedPosition = NO_POSITION;
    final LinearLayoutManager layoutManager;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal and paged by the snap helper, whatever the XML says; the library reads
        // the day view resource, orientation and scroll mode from its XML attributes, which this
        // constructor never reads.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(new MonthAdapter());
    }

    public void setDayViewResource(int layoutRes) {
        dayViewResource = layoutRes;
    }

    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<?> binder) {
        dayBinder = (DayBinder<ViewContainer>) binder;
        notifyCalendarChanged();
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) {
        monthScrollListener = listener;
    }

    /** Shows the months from start to end, weeks starting on firstDayOfWeek. */
    public void setup(YearMonth start, YearMonth end, DayOfWeek firstDayOfWeek) {
        startMonth = start;
        monthCount = (int) ChronoUnit.MONTHS.between(start, end) + 1;
        this.firstDayOfWeek = firstDayOfWeek;
        reportedPosition = NO_POSITION;
        notifyCalendarChanged();
    }

    public void scrollToMonth(YearMonth month) {
        scrollToPosition((int) ChronoUnit.MONTHS.between(startMonth, month));
    }

    /** Binds the cell of this date again. */
    public void notifyDateChanged(LocalDate date) {
        // Rebinds every cell of the month page that holds the date, whereas the library rebinds
        // only that day's cell.
        getAdapter().notifyItemChanged((int) ChronoUnit.MONTHS.between(startMonth, YearMonth.from(date)));
    }

    /** Binds every cell again. */
    public void notifyCalendarChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Covers the first page shown and scrollToMonth, which lay out without a scroll.
        reportMonth();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            reportMonth();
        }
    }

    void reportMonth() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION || position == reportedPosition) {
            return;
        }
        reportedPosition = position;
        if (monthScrollListener != null) {
            monthScrollListener.invoke(new CalendarMonth(startMonth.plusMonths(position)));
        }
    }

    /** One month page: its week rows and their day cells. */
    static class MonthHolder extends ViewHolder {
        final List<View> rows = new ArrayList<>();
        final List<View> cells = new ArrayList<>();

        MonthHolder(View page) {
            super(page);
        }
    }

    class MonthAdapter extends Adapter<MonthHolder> {

        @Override
        public int getItemCount() {
            return monthCount;
        }

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            MonthHolder holder = new MonthHolder(page);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int week = 0; week < CELLS / 7; week++) {
                LinearLayout row = new LinearLayout(getContext());
                for (int day = 0; day < 7; day++) {
                    View cell = inflater.inflate(dayViewResource, row, false);
                    row.addView(cell, new LinearLayout.LayoutParams(0, cell.getLayoutParams().height, 1f));
                    cell.setTag(dayBinder.create(cell));
                    holder.cells.add(cell);
                }
                page.addView(row);
                holder.rows.add(row);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            YearMonth month = startMonth.plusMonths(position);
            LocalDate first = month.atDay(1);
            int blanks = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
            for (int i = 0; i < CELLS; i++) {
                View cell = holder.cells.get(i);
                int day = i - blanks + 1;
                // Days of the neighbouring months are hidden and never reach the binder here; the
                // library binds them too, with an owner that tells which month they belong to, and
                // leaves their look to the binder.
                boolean inMonth = day >= 1 && day <= month.lengthOfMonth();
                cell.setVisibility(inMonth ? VISIBLE : INVISIBLE);
                if (inMonth) {
                    dayBinder.bind((ViewContainer) cell.getTag(), new CalendarDay(month.atDay(day)));
                }
            }
            // A week with no day of this month (the sixth, most months) takes no room.
            for (int week = 0; week < holder.rows.size(); week++) {
                holder.rows.get(week).setVisibility(week * 7 - blanks + 1 <= month.lengthOfMonth() ? VISIBLE : GONE);
            }
        }
    }
}
