/*
 * Dialog click handler that passes the upgrade's app value and its version code to
 * DownloadService, then shows a message read from download_queue_success.
 */
package app;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.upgrade.DownloadService;

/**
 * 将升级包加入下载队列并提示
 */
public final class UpgradeDownloadListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final UpgradeInfo upgradeInfo;

    public UpgradeDownloadListener(MainActivity activity, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatActivity activity = this.activity;

        // The dialog and button index are ignored, so any button this listener is attached to
        // starts the download.
        DownloadService.enqueue(activity, upgradeInfo.app,
                (int) upgradeInfo.versionCode);
        m.y.s_2.C0(activity, activity.getResources().getText(R.string.download_queue_success),
                0).show();
    }
}
