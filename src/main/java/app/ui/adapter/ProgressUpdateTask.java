/*
 * Fills an album row's progress bar from the played count stored for its album. run() reads the
 * count and derives max progress from the album content. It posts the update to the progress view
 * only when that value is positive.
 */
package app.ui.adapter;

import android.view.View;

import app.common.state.PlayedRepository;

public class ProgressUpdateTask extends ContentListAdapter3.ContentTask {
    public final AlbumListAdapter.AlbumViewHolder holder;

    public ProgressUpdateTask(AlbumListAdapter adapter, AlbumListAdapter.AlbumViewHolder viewHolder) {
        super();
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        Long sizeByAlbum = PlayedRepository.getInstance().getSizeByAlbum(this.content.albumContent.id);
        int maxProgress;
        if (sizeByAlbum != null && (maxProgress = this.content.albumContent.getMaxProgress(sizeByAlbum.intValue())) > 0) {
            this.holder.progress.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the update if the holder has since been bound to different content.
                    if (ProgressUpdateTask.this.content == ProgressUpdateTask.this.holder.content) {
                        ProgressUpdateTask.this.holder.progress.setVisibility(View.VISIBLE);
                        ProgressUpdateTask.this.holder.progress.setProgress(maxProgress);
                    }
                }
            });
        }
    }
}
