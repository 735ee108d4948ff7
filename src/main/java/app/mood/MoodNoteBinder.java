/*
 * Observer for the note screen's mood. Each emitted Mood fills the icon and label from its type
 * code through MoodCalendarViewModel, shows its content text and puts its note time in the
 * activity's toolbar title.
 */
package app.mood;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.storage.dao.Mood;
import cn.seltador.ease.ui.mood.NoteActivity;

public final class MoodNoteBinder implements Observer {
    public final NoteActivity activity;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView noteView;

    public MoodNoteBinder(NoteActivity activity, ImageView imageView, TextView textView, TextView textView2) {
        this.activity = activity;
        this.iconView = imageView;
        this.labelView = textView;
        this.noteView = textView2;
    }

    @Override
    public void onChanged(Object note) {
        BaseActivity baseActivity = this.activity;
        ImageView iconView = this.iconView;
        TextView labelView = this.labelView;
        TextView noteView = this.noteView;
        // The emitted value must be a non-null Mood; a null or unknown type gives icon 0 and an
        // empty label.
        Mood mood = (Mood) note;
        iconView.setImageResource(MoodCalendarViewModel.getMoodIcon(mood.type));
        labelView.setText(MoodCalendarViewModel.getMoodLabel(mood.type));
        noteView.setText(mood.content);
        baseActivity.toolbar.setTitle(mood.getNoteTime());
    }
}
