/*
 * Shows CheckInActivity's timeline layout and checkbox once a non-empty string arrives. Null or
 * empty strings change nothing, and these views are never hidden again here.
 */
package app.mood;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.seltador.ease.ui.mood.CheckInActivity;
import androidx.lifecycle.Observer;

public final class CheckInTextObserver implements Observer<String> {
    @NonNull
    public final CheckInActivity activity;

    public CheckInTextObserver(@NonNull CheckInActivity activityIn) {
        activity = activityIn;
    }

    public final void onChanged(String it) {
        if (!TextUtils.isEmpty(it)) {
            activity.timelineLayout.setVisibility(View.VISIBLE);
            activity.timelineCheckBox.setVisibility(View.VISIBLE);
        }
    }
}
