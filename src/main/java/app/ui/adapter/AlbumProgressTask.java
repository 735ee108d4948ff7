/*
 * Looks up how many entries PlayedRepository holds for an album and turns that count into a
 * progress value through the album content. It then posts the value to the holder's progress view.
 * ProgressUpdateTask checks the holder first and drops the update if the holder has been rebound
 * to different content in the meantime.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.PlayedRepository;

import e.m.a.a;

public class AlbumProgressTask extends MixedFeedAdapter.ContentTask {

    public final ContentListAdapter.MediaViewHolder holder;

    public AlbumProgressTask(SectionAdapter sectionAdapter, SectionAdapter.CourseViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public AlbumProgressTask(RecyclerView.Adapter adapter, ContentListAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A null count skips all view work, so the holder keeps whatever progress the adapter
        // bound.
        Long count = PlayedRepository.getInstance().getSizeByAlbum(this.content.albumContent.id);
        a.h(this.content.albumContent.title + " progress-count: " + count);
        if (count != null) {
            int maxProgress = this.content.albumContent.getMaxProgress(count.intValue());
            a.h(this.content.albumContent.title + " progress-percent: " + maxProgress);
            // Zero or negative progress leaves the view as bound. A positive value is posted
            // through the progress view's message queue rather than applied from this task's own
            // thread.
            if (maxProgress > 0) {
                holder.progress.post(new ProgressUpdateTask(this, maxProgress));
            }
        }
    }

    public class ProgressUpdateTask implements Runnable {
        public final AlbumProgressTask albumTask;
        public final int maxProgress;

        public ProgressUpdateTask(AlbumProgressTask task, int maxProgress) {
            this.albumTask = task;
            this.maxProgress = maxProgress;
        }

        @Override
        public void run() {
            // Reference comparison: if the holder was recycled and bound to another item after the
            // task started, this album's progress must not be shown on it.
            if (albumTask.content != albumTask.holder.content) return;

            albumTask.holder.progress.setVisibility(View.VISIBLE);
            albumTask.holder.progress.setProgress(this.maxProgress);
        }
    }
}
