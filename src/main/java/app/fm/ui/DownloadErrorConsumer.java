/*
 * Handles a failure in FmViewModel's download chain: it treats the argument as a Throwable, prints
 * its stack trace, and emits a common_failed error into the view model's savedIdResult.
 */
package app.fm.ui;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class DownloadErrorConsumer implements Consumer {
    public final FmViewModel viewModel;

    public DownloadErrorConsumer(FmViewModel fmViewModel) {
        this.viewModel = fmViewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        e.m.a.a.b("download fail");
        ((Throwable) o).printStackTrace();
        AppHelpers.emitError(R.string.common_failed, this.viewModel.savedIdResult);
    }
}
