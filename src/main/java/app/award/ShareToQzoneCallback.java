/*
 * Observer for the sheet's Qzone share result. It works like the QQ callback, but it hands the
 * Bundle to the progressDialog object through j instead of k. After a success it calls I1, and a
 * failure shows not_install_qq_when_share.
 */
package app.award;

import android.os.Bundle;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.award.ShareLinkSheetFragment;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class ShareToQzoneCallback implements Observer {

    public final ShareLinkSheetFragment fragment;

    public ShareToQzoneCallback(ShareLinkSheetFragment shareLinkSheetFragment) {
        fragment = shareLinkSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkSheetFragment shareLinkSheetFragment = this.fragment;
        Result result = (Result) obj;
        Objects.requireNonNull(shareLinkSheetFragment);
        // A null result does nothing.
        if (result != null) {
            if (result.isSuccess()) {
                // This uses the same lazily built progressDialog field as the QQ callback, so
                // whichever callback runs first creates the object for both.
                if (shareLinkSheetFragment.progressDialog == null) {
                    shareLinkSheetFragment.progressDialog = e.p.d.e_2.e("YOUR_QQ_APP_ID", App.instance, shareLinkSheetFragment.getContext().getPackageName() + ".storeFileProvider");
                }
                // result.getData() must be a Bundle, or the cast throws ClassCastException.
                shareLinkSheetFragment.progressDialog.j(shareLinkSheetFragment.getActivity(), (Bundle) result.getData(), null);
                shareLinkSheetFragment.I1();
            } else {
                m.y.s_2.B0(shareLinkSheetFragment.getContext(), R.string.not_install_qq_when_share, 1).show();
            }
        }
    }
}
