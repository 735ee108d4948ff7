/*
 * Records a "playlist_click" event, then shows a newly built QueueFragment on the parent fragment
 * manager under the tag "queue-dialog". Each click creates a new fragment.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.player.QueueFragment;

import app.util2.AnalyticsHelper;

public final class QueueClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    @Override
    public final void onClick(View _v) {
        AudioPlayerFragment fragment = this.fragment;
        AnalyticsHelper.onEvent(fragment.getContext(), "playlist_click");
        new QueueFragment().show(fragment.getParentFragmentManager(), "queue-dialog");
    }

    public QueueClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
