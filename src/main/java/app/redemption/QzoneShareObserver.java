/*
 * Works like QqShareObserver, except that the Bundle goes to the tencent field's j method instead
 * of k. A non-null success result fills that field once through e.p.d.e_2.e and passes the Bundle
 * with the hosting activity. It then calls I1 on the fragment. A failure shows what s_2.B0 builds
 * from not_install_qq_when_share.
 */
package app.redemption;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.redemption.ShareLinkSheetFragment;

import m.y.s_2;

public final class QzoneShareObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    public QzoneShareObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Result result = (Result) t;
        if (result != null) {
            if (result.isSuccess()) {
                if (fragment.tencent == null) {
                    fragment.tencent = e.p.d.e_2.e("YOUR_QQ_APP_ID", App.context, fragment.getContext().getPackageName() + ".storeFileProvider");
                }
                fragment.tencent.j(fragment.getActivity(), (Bundle) result.getData(), null);
                fragment.I1();
            } else {
                s_2.B0(fragment.getContext(), R.string.not_install_qq_when_share, 1).show();
            }
        }
    }

}
