/*
 * Dialog button handler on the note screen: it shows the loading view and records a clock-in for
 * the screen's date. Logged-in users, and guests when isMoodAll is off, go through the server.
 * Other guests take a local path through TodayMoodLoader. On both paths, results and errors go on
 * the main thread to consumers bound to the note view model.
 */
package app.mood;

import android.content.DialogInterface;
import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import cn.seltador.ease.ui.mood.NoteActivity;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoteClockInListener implements DialogInterface.OnClickListener {
    public final NoteActivity activity;

    public NoteClockInListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        NoteActivity cur = this.activity;
        // Nothing in this method hides the loading view again.
        cur.loadingView.setVisibility(View.VISIBLE);
        NoteViewModel noteViewModel = cur.noteViewModel;
        LocalDate date = cur.date;
        Scheduler scheduler = Schedulers.io();
        // This is the same split as ClockInViewModel.clockIn: the condition is the negation of
        // that method's local-path test.
        if (UserSession.getInstance().isLoggedIn() || !RestrictRepository.getInstance().isMoodAll()) {

            // The request body is the JSON object {"clockInTime": date}, with a JSONException only
            // printed.
            Observable call = ApiClient.forType(1).service.saveClockInTime(
                    RequestBody.create(new JSONObject() {
                        {
                            try {
                                this.put("clockInTime", date);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.toString(), MediaType.parse("application/json"))
            ).compose(ApiClient.RESPONSE_MAPPER);
            call.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(scheduler)
                    .subscribe(new MonthDeleteResponseConsumer(noteViewModel, date), new MoodErrorForwarder(noteViewModel));
        } else {

            // The local path runs the shared TodayMoodLoader instance on io; the date is only
            // passed on to MonthDeleteConsumer.
            Single.create(TodayMoodLoader.instance).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new MonthDeleteConsumer(noteViewModel, date), new ViewModelErrorForwarder(noteViewModel));
        }
    }
}
