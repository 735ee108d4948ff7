/*
 * Handles a failed download by printing the throwable's stack trace and passing the common failure
 * string and the view model's deleteResult to AppHelpers.emitError.
 */
package app.player.listener;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class DownloadErrorAction implements Consumer {

    public final AudioPlayerViewModel presenter;

    public DownloadErrorAction(AudioPlayerViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        e.m.a.a.b("download fail");
        throwable.printStackTrace();
        AppHelpers.emitError(R.string.common_failed, presenter.deleteResult);
    }
}
