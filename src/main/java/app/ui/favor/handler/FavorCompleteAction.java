/*
 * Sets the view model's moreDisposable to null when run, so a later reload() skips its check on
 * that field.
 */
package app.ui.favor.handler;

import io.reactivex.functions.Action;

public class FavorCompleteAction implements Action {
	public final FavorViewModel viewModel;

	public FavorCompleteAction(FavorViewModel favorViewModel) {
		this.viewModel = favorViewModel;
	}

	@Override
	public void run() throws Exception {
		this.viewModel.moreDisposable = null;
	}
}
