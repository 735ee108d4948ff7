package app.ui.favor.handler;

/**
 * Clears the load-more handle when it finishes, so reload does not dispose a completed request.
 */
public class FavorCompleteAction implements s.a.r.a {
	public final FavorViewModel viewModel;

	public FavorCompleteAction(FavorViewModel favorViewModel) {
		this.viewModel = favorViewModel;
	}

	@Override
	public void run() throws Exception {
		this.viewModel.moreDisposable = null;
	}
}
