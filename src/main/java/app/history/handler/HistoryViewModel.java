/*
 * Holds the paged history list and its load state, and requests the first page of 20 items as soon
 * as it is created. The consumers in this package write pages, loadState and pageIndex, and the
 * Action consumers clear the two handle fields. Changes to pageIndex are made while holding the
 * view model's own lock.
 */
package app.history.handler;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import java.util.List;

import m.p.p_2;

import s.a.p.b;
import androidx.lifecycle.ViewModel;

public class HistoryViewModel extends ViewModel {
    public p_2<List<VoiceContent>> pages = new p_2<>();
    public p_2<Result<Integer>> loadState = new p_2<>();
    public b refreshDisposable;
    public b loadDisposable;
    /**
     * Starts at 1; the success consumers add one after each non-empty page.
     */
    public int pageIndex = 1;

    public HistoryViewModel() {
        // Load the first page unless a load is already running
        synchronized (this) {
            if (loadDisposable == null || loadDisposable.g()) {
                if (refreshDisposable != null && !refreshDisposable.g()) {
                    refreshDisposable.d();
                }
                loadState.l(null);
                pageIndex = 1;
                // PageLoadDisposer, passed to .d, sets loadDisposable back to null, which the
                // guard above reads as no load held.
                loadDisposable = ApiClient.getApi(1).page(pageIndex, 20).d(new PageLoadDisposer(this)).h(new PageLoadConsumer(this), new PageLoadErrorConsumer(this));
            }
        }
    }
}
