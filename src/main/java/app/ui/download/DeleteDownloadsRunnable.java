/*
 * Deletes each selected download from the app database by its id, then posts 0 to the view model's
 * progress LiveData.
 */
package app.ui.download;

import app.common.state.VoiceDownloadManager;

import cn.seltador.ease.storage.dao.AppDatabase;

public class DeleteDownloadsRunnable implements Runnable {

    public final DownloadViewModel viewModel;

    public DeleteDownloadsRunnable(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // Holding the view model's monitor keeps other code that locks on it from changing
        // selectedIds during the loop.
        synchronized (viewModel) {
            for (Integer id : viewModel.selectedIds) {
                VoiceDownloadManager.getInstance();
                int intValue = id;
                AppDatabase.getInstance().downloadDao().deleteById(intValue);
            }
            // postValue may be called from any thread, unlike setValue.
            viewModel.progressLiveData.postValue(0);
        }
    }
}
