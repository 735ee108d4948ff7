/*
 * Compares an incoming UpgradeInfo with the installed versionCode. When the offered version is
 * higher, it shows a single-button dialog with the update note, whose button is wired to
 * UpgradeDownloadListener. Null info, a missing package manager or package info, or an equal or
 * lower version show nothing.
 */
package app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.fm.R;

import e.j.a.b.m.b;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class UpgradeObserver implements Observer {
    public final MainActivity mainActivity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity2 = this.mainActivity;
        UpgradeInfo upgradeInfo = (UpgradeInfo) obj;
        Objects.requireNonNull(mainActivity2);
        if (upgradeInfo != null) {
            try {
                PackageManager packageManager = mainActivity2.getPackageManager();
                if (packageManager != null) {
                    // Flag 0 requests basic package info. A NameNotFoundException is caught below
                    // and only printed.
                    PackageInfo packageInfo = packageManager.getPackageInfo(mainActivity2.getPackageName(), 0);
                    if (packageInfo != null) {
                        int i = packageInfo.versionCode;
                        // The comparison is strictly greater. Offered 120 against installed 120
                        // shows nothing, while 121 shows the dialog.
                        if (upgradeInfo.versionCode > i) {
                            // The title and the button label below are fixed Chinese strings
                            // rather than string resources.
                            AlertDialog.Builder builder = new b(mainActivity2, R.style.AlertDialogTheme_Light_Simple_SingleBtn).f("检查更新");
                            String updateNote = upgradeInfo.updateNote;
                            AlertDialog.Builder params = builder;
                            params.setMessage(updateNote);
                            // The listener gets both the activity and this UpgradeInfo, so the
                            // button acts on this particular upgrade.
                            UpgradeDownloadListener upgradeDownloadListener = new UpgradeDownloadListener(mainActivity2, upgradeInfo);
                            params.setPositiveButton("立即更新", upgradeDownloadListener);
                            builder.show();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public UpgradeObserver(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }
}
