/*
 * Handles the result of preparing a QQ share. On success it creates the fragment's pendingDialog
 * once, passes it the activity and the result's bundle through k, and then calls I1 on the
 * fragment. On failure it shows the not_install_qq_when_share message. A null result is ignored.
 */
package app.me.ui;

import android.os.Bundle;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.me.ShareLinkSheetFragment;
import androidx.lifecycle.Observer;

public final class QqShareObserver implements Observer<Result<Bundle>> {
    public final ShareLinkSheetFragment fragment;

    public QqShareObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<Bundle> bundleResult) {
        if (null == bundleResult) return;
        if (bundleResult.isSuccess()) {
            // pendingDialog is built only on first use and then reused by later shares. It is
            // built with the app instance and a name made from the package name plus
            // ".storeFileProvider", so a package app.pkg gives app.pkg.storeFileProvider.
            if (null == fragment.pendingDialog)
                fragment.pendingDialog =
                        e.p.d.e_2.e(
                                "YOUR_QQ_APP_ID",
                                App.instance, fragment.getContext().getPackageName() + ".storeFileProvider");
            fragment.pendingDialog.k(fragment.getActivity(), bundleResult.getData(), null);
            fragment.I1();
        } else {
            m.y.s_2.B0(fragment.getContext(), R.string.not_install_qq_when_share, 1).show();
        }
    }
}
