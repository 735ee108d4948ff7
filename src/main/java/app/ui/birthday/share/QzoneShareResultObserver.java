/*
 * Differs from the QQ observer only in calling j rather than k on the fragment's progressDialog.
 * It uses the same Bundle, the same I1 call and the same message on failure.
 */
package app.ui.birthday.share;

import android.os.Bundle;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.birthday.ShareLinkSheetFragment;

import e.p.d.e_2;
import m.y.s_2;
import androidx.lifecycle.Observer;

/**
 * Same flow as the QQ observer, but shares to Qzone.
 */
public final class QzoneShareResultObserver implements Observer {
    /**
     * The sheet whose context, activity and progressDialog field are used on each change.
     */
    public final ShareLinkSheetFragment fragment;

    public QzoneShareResultObserver(final ShareLinkSheetFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareLinkSheetFragment fragment1 = fragment;
        Result result = (Result) obj;
        if (result != null) {
            if (result.isSuccess()) {
                // Built lazily and kept on the fragment, so later shares from either observer
                // reuse the same object.
                if (fragment1.progressDialog == null)
                    fragment1.progressDialog = e_2.e("YOUR_QQ_APP_ID", App.context, fragment1.getContext().getPackageName() + ".storeFileProvider");
                fragment1.progressDialog.j(fragment1.getActivity(), (Bundle) result.getData(), null);
                fragment1.I1();
            } else {
                s_2.B0(fragment1.getContext(), R.string.not_install_qq_when_share, 1).show();
            }
        }
    }
}
