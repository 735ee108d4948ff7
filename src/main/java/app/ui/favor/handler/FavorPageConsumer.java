/*
 * Appends one further page of favorite albums to the view model's items; a failed, empty or
 * data-less response, or a null current list, reports R.string.no_more through message instead.
 */
package app.ui.favor.handler;

import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.fm.R;

import java.util.List;
import io.reactivex.functions.Consumer;

public class FavorPageConsumer implements Consumer {
	public final FavorViewModel viewModel;

	public FavorPageConsumer(FavorViewModel favorViewModel) {
		this.viewModel = favorViewModel;
	}

	@Override
	public void accept(Object o) throws Exception {
		Response response = (Response) o;
		if (response.isSuccess()) {
			if (response.data != null) {
				if (!((Page) response.data).isEmpty()) {
					// Locks the view model itself, the same monitor as the synchronized reload(),
					// so page changes don't interleave; page 2 becomes 3 here.
					synchronized (viewModel) {
						this.viewModel.page++;
					}
					List list = this.viewModel.items.d();
					if (list != null) {
						list.addAll(((Page) response.data).data);
						this.viewModel.items.l(list);
						return;
					}
				}
			}
		}
		AppHelpers.emitError(R.string.no_more, this.viewModel.message);
	}
}
