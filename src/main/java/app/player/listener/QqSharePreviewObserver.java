/*
 * Handles a Result for ShareLinkSheetFragment's QQ share. A null result is ignored, and a failure
 * shows not_install_qq_when_share. A success passes the result's Bundle to the fragment's
 * shareSdkHelper through k, reports the share, and then either unlocks the voice or calls I1.
 */
package app.player.listener;

import android.os.Bundle;
import android.widget.Toast;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class QqSharePreviewObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    @Override
    public final void onChanged(Object _o) {
        ShareLinkSheetFragment fragment = this.fragment;
        Result result = (Result) _o;
        Objects.requireNonNull(fragment);

        if (result != null) {
            if (result.isSuccess()) {
                // Built on first use and kept on the fragment, so later shares reuse it. Its name
                // argument is the package name followed by ".storeFileProvider".
                if (fragment.shareSdkHelper == null)
                    fragment.shareSdkHelper = e.p.d.e_2.e("YOUR_QQ_APP_ID", App.instance, fragment.getContext().getPackageName() + ".storeFileProvider");

                fragment.shareSdkHelper.k(fragment.getActivity(), (Bundle) result.getData(), null);
                // 分享成功后的回调
                fragment.shareViewModel.reportShared(fragment.voiceContent.id);

                // reportShared has already run once the helper call returned. unlockMedia chooses
                // between vipViewModel.unlock and I1.
                if (fragment.unlockMedia) {
                    fragment.vipViewModel.unlock(fragment.voiceContent.id);
                } else {
                    fragment.I1();
                }
            } else {
                m.y.s_2.B0(fragment.getContext(), R.string.not_install_qq_when_share, Toast.LENGTH_LONG).show();
            }
        }
    }

    public QqSharePreviewObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }
}
