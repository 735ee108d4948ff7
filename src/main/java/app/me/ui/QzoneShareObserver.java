/*
 * Handles the result of preparing a Qzone share. It follows the same steps as QqShareObserver,
 * with one difference: the bundle goes to pendingDialog through j instead of k. On failure it
 * shows the same not_install_qq_when_share message, and a null result is ignored.
 */
package app.me.ui;

import android.os.Bundle;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.me.ShareLinkSheetFragment;
import androidx.lifecycle.Observer;

public final class QzoneShareObserver implements Observer<Result<Bundle>> {
    public final ShareLinkSheetFragment fragment;

    public QzoneShareObserver(ShareLinkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<Bundle> result) {
        if (null == result) return;
        if (result.isSuccess()) {
            // This shares the fragment's pendingDialog field with the QQ observer, so whichever
            // share runs first creates the object and both reuse it.
            if (null == fragment.pendingDialog) {
                fragment.pendingDialog =
                        e.p.d.e_2.e(
                                "YOUR_QQ_APP_ID", App.instance,
                                fragment.getContext().getPackageName() + ".storeFileProvider");
            }
            fragment.pendingDialog.j(fragment.getActivity(), result.getData(), null);
            fragment.I1();
        } else {
            m.y.s_2.B0(fragment.getContext(), R.string.not_install_qq_when_share, 1).show();
        }
    }
}
