package app.ui.favor.handler;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;

/**
 * A failed load-more shows the same no-more message as an empty page.
 */
public class FavorErrorConsumer implements s.a.r.c {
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
