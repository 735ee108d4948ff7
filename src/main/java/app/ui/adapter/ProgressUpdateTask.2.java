package app.ui.adapter;

import static android.view.View.VISIBLE;

/**
 * Runs on the main thread through View.post to apply an album progress computed in the background.
 */
public class ProgressUpdateTask implements Runnable {

    public final AlbumProgressTask task;
    public final int maxProgress;

    public ProgressUpdateTask(AlbumProgressTask albumProgressTask, int maxProgress) {
        this.task = albumProgressTask;
        this.maxProgress = maxProgress;
    }

    @Override
    public void run() {
        // Only update if the holder still shows the same content
        if (this.task.content == this.task.holder.bean) {
            this.task.holder.progress.setVisibility(VISIBLE);
            this.task.holder.progress.setProgress(this.maxProgress);
        }
    }
}
