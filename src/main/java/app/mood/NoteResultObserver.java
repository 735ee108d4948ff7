/*
 * Reacts to the result of a note operation in NoteActivity. It ignores null values and otherwise
 * hides the loading view. Success closes the activity. A failure keeps the screen open and shows
 * error text, taken from the string resource of a ResException or otherwise from the exception's
 * message.
 */
package app.mood;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.mood.NoteActivity;

import m.y.s_2;
import androidx.lifecycle.Observer;

public final class NoteResultObserver implements Observer<Result<Boolean>> {
    @NonNull
    public final NoteActivity activity;

    public NoteResultObserver(@NonNull NoteActivity activityIn) {
        activity = activityIn;
    }

    public final void onChanged(Result<Boolean> booleanResult) {
        if (booleanResult != null) {
            activity.loadingView.setVisibility(View.GONE);
            if (booleanResult.isSuccess()) {
                activity.finish();
            } else {
                // Any non-success result must be a Result.Error, or this cast throws
                // ClassCastException.
                Result.Error error = (Result.Error) booleanResult;
                if (error.getError() instanceof Result.ResException) {
                    int res = ((Result.ResException) error.getError()).getErrStringRes();
                    s_2.C0(activity, activity.getResources().getText(res), Toast.LENGTH_LONG).show();
                } else {
                    s_2.C0(activity, error.getError().getMessage(), Toast.LENGTH_LONG).show();

                }
            }
        }
    }
}
