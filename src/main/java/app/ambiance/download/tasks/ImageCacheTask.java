/*
 * Runs off the caller's thread to save the ambiance and then mark its image as downloaded in
 * AmbianceRepository, in that order.
 */
package app.ambiance.download.tasks;

import cn.seltador.ease.domain.model.Ambiance;

import app.common.state.AmbianceRepository;

public final class ImageCacheTask implements Runnable {

    public final Ambiance ambiance;

    public ImageCacheTask(Ambiance ambiance) {
        this.ambiance = ambiance;
    }

    public final void run() {
        AmbianceRepository.getInstance().saveAmbiance(ambiance);
        AmbianceRepository.getInstance().markDownloadImage(ambiance.id, true);
    }
}
