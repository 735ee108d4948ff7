/*
 * Loads the first page of favorite albums and keeps the paging state. reload() calls d() on any
 * held load or load-more handle whose g() is false, resets page to 1, and requests page 1 with 20
 * items from ApiClient service 1. Its handlers pass the list to items, advance page, or report
 * R.string.no_more through message; FavorPageConsumer later appends further pages.
 */
package app.ui.favor.handler;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.util.AppHelpers;

import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.List;

import m.p.p_2;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class FavorViewModel extends BaseViewModel {
	public p_2<Result<Integer>> message = new p_2<>();
	public s.a.p.b loadDisposable;
	public s.a.p.b moreDisposable;
	public p_2<List<AlbumContent>> items = new p_2<>();
	/**
	 * Next page number to request; reload() sets 1 and each non-empty page advances it, each
	 * change made under this object's monitor.
	 */
	public int page = 1;

	@Override
	public void onSessionChanged() {
		reload();
	}

	/**
	 * The album screen's name for reload, called after a like or unlike.
	 */
	public void refresh() {
		reload();
	}

	public synchronized void reload() {
		s.a.p.b loadDisposable = this.loadDisposable;
		if (loadDisposable != null && !loadDisposable.g()) {
			this.loadDisposable.d();
		}
		s.a.p.b moreDisposable = this.moreDisposable;
		if (moreDisposable != null && !moreDisposable.g()) {
			this.moreDisposable.d();
		}
		page = 1;
		message.l(null);
		this.loadDisposable = ApiClient.getService(1).getAlbumPage(page, 20).d(new Action() {
			@Override
			public void run() throws Exception {
				FavorViewModel.this.loadDisposable = null;
			}
		}).h(new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				Response response = (Response) o;
				if (response.isSuccess()) {
					if (response.data != null) {
						items.l(((Page) response.data).data);
						// The list goes to items.l before the emptiness check, so even an empty
						// first page is passed there before no_more is reported.
						if (((Page) response.data).isEmpty()) {
							AppHelpers.emitError(R.string.no_more, message);
							return;
						}

						synchronized (FavorViewModel.this) {
							page += 1;
						}
						return;
					}
				}
				AppHelpers.emitError(R.string.no_more, message);
			}
		}, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				Throwable throwable = (Throwable) o;
				AppHelpers.emitError(R.string.no_more, message);
			}
		});
	}
}
