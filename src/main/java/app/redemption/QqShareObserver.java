/*
 * Reacts to a share result for the link sheet; null results are ignored. On success, it fills the
 * fragment's tencent field through e.p.d.e_2.e if the field is still null. It then passes the
 * result's Bundle and the hosting activity to the field's k method and calls I1 on the fragment.
 * On failure, it shows what s_2.B0 builds from not_install_qq_when_share.
 */
package app.redemption;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.redemption.ShareLinkSheetFragment;

import m.y.s_2;

public final class QqShareObserver implements Observer {
    public final ShareLinkSheetFragment fragment;

    public QqShareObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Result result = (Result) t;
        if (result != null) {
            if (result.isSuccess()) {
                if (fragment.tencent == null) {
                    // The authority passed here is the app's package name with
                    // ".storeFileProvider" appended.
                    fragment.tencent = e.p.d.e_2.e("YOUR_QQ_APP_ID", App.context, fragment.getContext().getPackageName() + ".storeFileProvider");
                }
                fragment.tencent.k(fragment.getActivity(), (Bundle) result.getData(), null);
                fragment.I1();
            } else {
                s_2.B0(fragment.getContext(), R.string.not_install_qq_when_share, 1).show();
            }
        }
    }

}
