/*
 * LiveData observer that copies each Flow.Progress update onto a label and a progress bar: the
 * label text, the bar's maximum and the day-based progress value.
 */
package app.player.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class ProgressBinder  implements Observer{

    public final TextView labelView;
    public final ProgressBar progressBar;

    public ProgressBinder(AudioPlayerFragment fragment, TextView labelView, ProgressBar progressBar) {
        this.labelView = labelView;
        this.progressBar = progressBar;
    }

    @Override
    public void onChanged(Object o) {
        Flow.Progress progress = (Flow.Progress) o;
        // A null update leaves both views showing their previous values.
        if(progress != null) {
            labelView.setText(progress.getProgressLabel());
            // Max is set before progress because ProgressBar clamps progress to its current max;
            // with old max 10 and new values max 30, progress 20, the reverse order would clamp
            // the bar to 10.
            progressBar.setMax(progress.getMaxProgress());
            progressBar.setProgress(progress.getProgressDay());
        }
    }

}
