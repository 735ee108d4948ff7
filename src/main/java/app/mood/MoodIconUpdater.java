/*
 * Main-thread half of CalendarDayLoader: applies the chosen icon and the note visibility to the
 * day's view holder. This happens only while the loader's currentDay still refers to the same
 * CalendarDay object. For today's recorded mood, when the activity's showPopup flag is set, it
 * hides the cell and shows a MoodPopupWindow instead. It passes the window a MoodLabelReveal,
 * which makes the cell visible again when run.
 */
package app.mood;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import app.util.UiUtils;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.mood.MoodActivity;

import java.time.LocalDate;

public class MoodIconUpdater implements Runnable {
    public final CalendarDayLoader loader;
    public final String content;

    public MoodIconUpdater(CalendarDayLoader loader, int icon, String content) {
        this.loader = loader;
        this.icon = icon;
        this.content = content;
    }

    public final int icon;

    @Override
    public void run() {
        CalendarDayLoader loader = this.loader;
        // This is a reference comparison; when the objects differ, the view holder is left
        // untouched.
        if (loader.currentDay == loader.calendarDay) {
            CalendarDayLoader loader2 = this.loader;
            MoodActivity.MoodViewHolder holder = loader2.viewHolder;
            // Both views are hidden first, so an icon of 0 leaves the cell empty.
            holder.noteView.setVisibility(View.INVISIBLE);
            holder.iconView.setVisibility(View.INVISIBLE);
            this.loader.viewHolder.selectedIcon = this.icon;
            if (this.loader.viewHolder.selectedIcon > 0) {
                this.loader.viewHolder.iconView.setVisibility(View.VISIBLE);
                this.loader.viewHolder.noteView.setVisibility(TextUtils.isEmpty(this.content) ? View.INVISIBLE : View.VISIBLE);
                this.loader.viewHolder.iconView.setImageResource(this.icon);
                // The placeholder icon for an empty today never triggers the popup.
                if (this.icon != R.mipmap.ico_emoji_kong) {
                    if (this.loader.adapter.activity.showPopup && this.loader.calendarDay.getDate().isEqual(LocalDate.now())) {
                        this.loader.viewHolder.iconView.setVisibility(View.INVISIBLE);
                        this.loader.viewHolder.noteView.setVisibility(View.INVISIBLE);
                        MoodActivity activity = this.loader.adapter.activity;
                        View anchor = this.loader.viewHolder.anchorView;
                        View iconView = this.loader.viewHolder.iconView;
                        PopupWindow window = activity.new MoodPopupWindow(this.icon, new MoodLabelReveal(this));
                        // The offsets centre the popup on the anchor. x = -popupWidth/2 +
                        // anchorWidth/2, so a 200px popup over a 60px anchor gives -100 + 30 =
                        // -70. y moves the popup up by half the icon height, half the popup height
                        // and 10dp.
                        window.showAsDropDown(anchor, -window.getContentView().getMeasuredWidth()/2 + anchor.getWidth( )/2, -iconView.getHeight()/2 - window.getContentView().getMeasuredHeight()/2 - UiUtils.dp2px(activity, 10.0F), 0);
                        // Cleared so that the popup shows only once until the activity sets the
                        // flag again.
                        this.loader.adapter.activity.showPopup = false;
                    }
                }
            }
        }
    }
}
