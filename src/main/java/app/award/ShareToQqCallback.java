/*
 * Observer for the sheet's QQ share result. A success carries a Bundle, which is passed with the
 * activity to the sheet's progressDialog object through k, and then I1 is called. A failure shows
 * not_install_qq_when_share instead.
 */
package app.award;

import android.os.Bundle;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.award.ShareLinkSheetFragment;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class ShareToQqCallback implements Observer {

    public final ShareLinkSheetFragment fragment;

    public ShareToQqCallback(ShareLinkSheetFragment shareLinkSheetFragment) {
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
                // The progressDialog object is built once and kept on the fragment, so later
                // shares reuse it. It is built from an app id, the App instance, and a provider
                // authority made of the package name plus .storeFileProvider.
                if (shareLinkSheetFragment.progressDialog == null) {
                    shareLinkSheetFragment.progressDialog = e.p.d.e_2.e("YOUR_QQ_APP_ID", App.instance, shareLinkSheetFragment.getContext().getPackageName() + ".storeFileProvider");
                }
                // result.getData() must be a Bundle, or the cast throws ClassCastException.
                shareLinkSheetFragment.progressDialog.k(shareLinkSheetFragment.getActivity(), (Bundle) result.getData(), null);
                shareLinkSheetFragment.I1();
            } else {
                m.y.s_2.B0(shareLinkSheetFragment.getContext(), R.string.not_install_qq_when_share, 1).show();
            }
        }
    }
}
