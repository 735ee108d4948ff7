package app.ui.adapter;

import app.common.state.PlayedRepository;

import e.m.a.a;

/**
 * Counts played tracks of the bean's album off the main thread and posts the progress to the
 * holder.
 */
public class AlbumProgressTask extends ContentAdapter.AlbumTask {

    public final SectionAdapter.CourseViewHolder holder;

    public AlbumProgressTask(SectionAdapter sectionAdapter, SectionAdapter.CourseViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        Long count = PlayedRepository.getInstance().getSizeByAlbum(this.content.albumContent.id);
        a.h(this.content.albumContent.title + " progress-count: " + count);
        // A null count leaves the progress shown at bind time unchanged, as does a non-positive
        // result.
        if (count != null) {
            int maxProgress = this.content.albumContent.getMaxProgress(count.intValue());
            a.h(this.content.albumContent.title + " progress-percent: " + maxProgress);
            if (maxProgress > 0) {
                holder.progress.post(new ProgressUpdateTask(this, maxProgress));
            }
        }
    }
}
