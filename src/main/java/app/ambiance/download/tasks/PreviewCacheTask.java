/*
 * Marks the ambiance of the given PreviewActivity as received when run; the activity's ambiance
 * field is read at run time, not at construction.
 */
package app.ambiance.download.tasks;

import cn.seltador.ease.ui.preview.PreviewActivity;

import app.common.state.AmbianceRepository;

public final class PreviewCacheTask implements Runnable {

    public final PreviewActivity preview;

    public PreviewCacheTask(PreviewActivity preview) {
        this.preview = preview;
    }

    public final void run() {
        AmbianceRepository.getInstance().markDownloadReceived(preview.ambiance.id, true);
    }
}
