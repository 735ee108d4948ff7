/*
 * Handles a failed load-more request: it prints the Throwable's stack trace and reports
 * R.string.no_more through AppHelpers.emitError into the view model's message.
 */
package app.ui.favor.handler;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class FavorErrorConsumer implements Consumer {
	public final FavorViewModel viewModel;

	public FavorErrorConsumer(FavorViewModel favorViewModel) {
		this.viewModel = favorViewModel;
	}

	@Override
	public void accept(Object o) throws Exception {
		((Throwable) o).printStackTrace();
		AppHelpers.emitError(R.string.no_more, this.viewModel.message);
	}
}
