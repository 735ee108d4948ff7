/*
 * Reacts to a share result in the share-link sheet: on success it calls reportShare for the
 * sheet's content id, with a ShareReportConsumer for the same id, and then calls the sheet's I1;
 * on failure it shows the result's error toast.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import app.data.evaluation.ApiClient;
import s.a.t.Schedulers;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class ShareResultObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    public ShareResultObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkSheetFragment fragment = this.fragment;
        Result it = (Result) obj;
        if (it.isSuccess()) {
            RetryViewModel vipViewModel = fragment.vipViewModel;
            long j = fragment.voiceContent.id;
            // requireNonNull throws if the sheet has no vipViewModel, before any report is sent.
            Objects.requireNonNull(vipViewModel);
            ApiClient.getApi(1).reportShare(j).g(Schedulers.c_4).h(new ShareReportConsumer(j), s.a.s.b.a.c_4);
            fragment.I1();
            return;
        }
        it.showErrorToast(fragment.getContext());
    }
}
