/*
 * Shows the mood recorded for one date, which arrives in the intent extra "date". In onCreate, the
 * mood for that date is read on an IO thread by MoodByDateEmitter and delivered on the main thread
 * to MoodForwarder, which holds the view model. The model's moodLive drives the icon, label and
 * note views through MoodNoteBinder. The delete item opens a confirm dialog whose positive button
 * runs NoteClockInListener, and clockInResult is handled by NoteResultObserver. Open the screen
 * with start, because onCreate casts the "date" extra to LocalDate.
 */
package cn.seltador.ease.ui.mood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.time.LocalDate;

import app.mood.MoodByDateEmitter;
import app.mood.MoodForwarder;
import app.mood.MoodNoteBinder;
import app.mood.NoteClockInListener;
import app.mood.NoteResultObserver;
import app.mood.NoteViewModel;
import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One day's mood: its face, its name and the note written with it, titled with the check-in
 * time. The menu clears the note after asking; the screen closes once that is done.
 */
public class NoteActivity extends BaseActivity {
    public NoteViewModel noteViewModel;
    public LocalDate date;
    public View loadingView;

    /**
     * Puts the date under "date", the key onCreate reads back; LocalDate is Serializable, so it
     * can travel as an intent extra.
     */
    public static void start(Context context, LocalDate date) {
        Intent intent = new Intent(context, NoteActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        // Without the extra this is null, and MoodByDateEmitter is then built with a null date.
        date = (LocalDate) getIntent().getSerializableExtra("date");
        // The model is scoped to this activity, so a recreated activity gets the same model, but
        // the read below still runs again on each onCreate.
        noteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        loadingView = findViewById(R.id.loading);
        noteViewModel.moodLive.observe(this, new MoodNoteBinder(this, findViewById(R.id.icon),
                findViewById(R.id.label), findViewById(R.id.note)));
        noteViewModel.clockInResult.observe(this, new NoteResultObserver(this));
        // Reading happens on an IO thread, and the result is observed on the main thread, so
        // MoodForwarder runs on the main thread.
        Single.create(new MoodByDateEmitter(date)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MoodForwarder(noteViewModel), s.a.s.b.a.d);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled here; every other item goes to the base class. The
        // cancel button's null listener just dismisses the dialog.
        if (item.getItemId() == R.id.action_delete) {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme_Light_Simple_NoTitle_Center)
                    .setMessage(R.string.note_delete_confirm)
                    .setNegativeButton(R.string.note_delete_cancel, null)
                    .setPositiveButton(R.string.note_delete_ok, new NoteClockInListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
