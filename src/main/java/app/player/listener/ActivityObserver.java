/*
 * Reacts to the current activity. A non-null activity sets trialHintShown and puts its button
 * title on freeVipText, while null hides freeVipText; either way the fragment then runs updateUi.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class ActivityObserver implements Observer<Activity> {
    public final AudioPlayerFragment fragment;

    public ActivityObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Activity activity) {
        fragment.trialHintShown = activity != null;
        if (activity != null) {
            // Visibility is left unchanged on this path.
            fragment.freeVipText.setText(activity.activityButtonTitle);
        } else {
            fragment.freeVipText.setVisibility(View.GONE);
        }
        fragment.updateUi();
    }
}
