/*
 * Matches QqSharePreviewObserver except that a success calls shareSdkHelper.j instead of k. A null
 * result is ignored, and a failure passes 1, the value of Toast.LENGTH_LONG, with
 * not_install_qq_when_share.
 */
package app.player.listener;

import android.os.Bundle;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class QqShareResultObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    @Override
    public final void onChanged(Object _o) {
        ShareLinkSheetFragment fragment = this.fragment;
        Result result = (Result) _o;

        Objects.requireNonNull(fragment);
        if (result != null) {
            if (result.isSuccess()) {
                // Created only when the fragment has no helper yet, so QqSharePreviewObserver and
                // this observer share whichever was built first.
                if (fragment.shareSdkHelper == null)
                    fragment.shareSdkHelper = e.p.d.e_2.e("YOUR_QQ_APP_ID",
                            App.instance, fragment.getContext().getPackageName() + ".storeFileProvider");

                fragment.shareSdkHelper.j(fragment.getActivity(), (Bundle) result.getData(), null);

                // 分享成功后的回调
                fragment.shareViewModel.reportShared(fragment.voiceContent.id);

                // unlockMedia decides whether the voice is unlocked through vipViewModel or I1 is
                // called. Either way, reportShared has already run.
                if (fragment.unlockMedia)
                    fragment.vipViewModel.unlock(fragment.voiceContent.id);
                else {
                    fragment.I1();
                }
            } else {
                m.y.s_2.B0(fragment.getContext(), R.string.not_install_qq_when_share, 1).show();
            }
        }
    }

    public QqShareResultObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }
}
