/*
 * Opens the system package installer for an APK that has already been downloaded, on
 * JobIntentService's background worker. Only the cn.ease.versionserver.action.INSTALL action with
 * a non-empty file path is handled; the path is wrapped in a FileProvider content URI with a
 * temporary read grant. If no activity accepts ACTION_INSTALL_PACKAGE, the same intent is retried
 * as ACTION_VIEW, and if that also fails nothing further happens.
 */
package cn.seltador.ease.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;

import java.io.File;

/***
 *
 * 处理安装请求，调起系统安装界面
 *
 */

public class InstallJobService extends JobIntentService {

    /**
     * JobIntentService requires every enqueueWork call for this class to use the same job id.
     */
    public static final int JOB_ID = 0;

    @Override
    public void onHandleWork(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("cn.ease.versionserver.action.INSTALL".equals(action)) {
                final String file = intent.getStringExtra("cn.ease.versionserver.extra.DOWNLOAD_FILE");
                if (!TextUtils.isEmpty(file)) {
                    // Both a plain path such as /storage/x.apk and a file URI string work, since
                    // only getPath of the parsed Uri is used.
                    Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    //安装的文件路径
                    Uri uri = Uri.parse(file);
                    //加入FileProvider适配之后
                    installIntent.setDataAndType(FileProvider.getUriForFile(this,
                            getPackageName() + ".storeFileProvider",
                            new File(uri.getPath())),
                            "application/vnd.android.package-archive");

                    //授予临时读取权限
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK is needed because the installer is started from a service context
                    // rather than an activity.
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(installIntent);
                    } catch (Exception e) {
                        try {
                            //尝试使用系统安装器进行安装
                            installIntent.setAction(Intent.ACTION_VIEW);
                            startActivity(installIntent);
                        } catch (Exception e2) {
                            //仍没有安装器
                        }

                    }
                }
            }
        }
    }
}
