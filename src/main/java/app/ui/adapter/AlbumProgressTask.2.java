package app.ui.adapter;

import android.view.View;

import app.common.state.PlayedRepository;
import app.ui.adapter.ContentListAdapter.MediaViewHolder;

import s.a.o.a.a;

/**
 * Background task to load album progress.
 */
public class AlbumProgressTask extends MixedFeedAdapter.ContentTask {

  public final MediaViewHolder holder;

  public AlbumProgressTask(MixedFeedAdapter adapter, MediaViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    PlayedRepository playedRepository = PlayedRepository.getInstance();
    // No played count for this album means nothing is updated and the value from bind remains.
    Long total = playedRepository.getSizeByAlbum(bean.albumContent.id);
    if (total == null) return;

    int progressValue = bean.albumContent.getMaxProgress(total.intValue());
    if (progressValue > 0) {
      // Updates on UI thread.
      a.a().b(new ProgressUpdateTask(this, progressValue));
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
      // The holder may have been rebound to another item while loading ran; reference equality
      // skips stale results.
      if (albumTask.bean != albumTask.holder.content) return;

      albumTask.holder.progress.setVisibility(View.VISIBLE);
      albumTask.holder.progress.setProgress(this.maxProgress);
    }
  }
}
