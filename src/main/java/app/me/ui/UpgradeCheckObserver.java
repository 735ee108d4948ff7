/*
 * Compares the server's UpgradeInfo with the installed package and shows one of two single-button
 * dialogs titled with the same check-update text. A newer server version gets the update note and
 * a button that starts the download. Otherwise the dialog reports the installed versionName as
 * current. Null info, a failed package lookup or a null PackageInfo end the call without any
 * dialog.
 */
package app.me.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.me.MeFragment;
import androidx.lifecycle.Observer;

public final class UpgradeCheckObserver implements Observer<UpgradeInfo> {
    public final MeFragment fragment;
    public final PackageManager packageManager;

    public UpgradeCheckObserver(MeFragment fragment, PackageManager packageManager) {
        this.fragment = fragment;
        this.packageManager = packageManager;
    }

    @Override
    public void onChanged(UpgradeInfo upgradeInfo) {
        if (null == upgradeInfo) return;
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(fragment.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (null == packageInfo) return;
        // Only a strictly greater code offers the update. For example, server 120 against
        // installed 118 shows the update dialog, while 118 against 118, or 117 against 118, shows
        // the latest-version message.
        if (upgradeInfo.versionCode > packageInfo.versionCode) {
            AlertDialog.Builder builder = new e.j.a.b.m.b(fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_SingleBtn)
                    .f("检查更新");
            AlertDialog.Builder params = builder;
            params.setMessage(upgradeInfo.updateNote);
            params.setPositiveButton("立即更新", new UpgradeDownloadClickListener(fragment, upgradeInfo));
            builder.show();
        } else {
            e.j.a.b.m.b builder = new e.j.a.b.m.b(fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_SingleBtn)
                    .f("检查更新");
            builder.setMessage("当前是最新版本" + packageInfo.versionName);
            builder.d(R.string.action_sure, null).a();
        }
    }
}
