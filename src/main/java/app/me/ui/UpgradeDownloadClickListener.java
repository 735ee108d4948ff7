/*
 * Runs when the user accepts the update dialog. It starts DownloadService with the APK reference
 * and version from the UpgradeInfo it was built with, then shows download_queue_success.
 */
package app.me.ui;

import android.content.DialogInterface;

import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.me.MeFragment;
import cn.seltador.ease.upgrade.DownloadService;

public final class UpgradeDownloadClickListener implements DialogInterface.OnClickListener {
    public final MeFragment fragment;
    public final UpgradeInfo upgradeInfo;

    public UpgradeDownloadClickListener(MeFragment fragment, UpgradeInfo upgradeInfo) {
        this.fragment = fragment;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // versionCode is narrowed to int for startDownload, so the value must lie within int range
        // to pass through unchanged.
        DownloadService.startDownload(fragment.getContext(), upgradeInfo.app, (int) upgradeInfo.versionCode);
        m.y.s_2.B0(fragment.getContext(), R.string.download_queue_success, 0).show();
    }
}
