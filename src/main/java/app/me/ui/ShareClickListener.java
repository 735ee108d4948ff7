/*
 * Logs a shareStatus/clickShareApp event, then builds a new link-share sheet on each click. The
 * sheet is given an empty Bundle through A1 and shown in the parent fragment manager under the tag
 * link_share_dialog.
 */
package app.me.ui;

import android.os.Bundle;
import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.me.MeFragment;
import cn.seltador.ease.ui.me.ShareLinkSheetFragment;

public final class ShareClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ShareClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SendLogWorker.logEvent("shareStatus", "clickShareApp");
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
        ShareLinkSheetFragment sheet = new ShareLinkSheetFragment();
        sheet.A1(new Bundle());
        sheet.show(fragmentManager, "link_share_dialog");
    }
}
