/*
 * Shows the installed version name and wires the two policy rows to ManualActivity, each with a
 * manual-page URL built on UrlManager's base URL and a title taken from resources.
 */
package cn.seltador.ease.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.manual.ManualActivity;

import app.common.core.net.UrlManager;

/**
 * The "about" screen of the Me tab: the app's name and version, and the user agreement and the
 * privacy policy, which open as web pages like they do from the settings screen.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView version = findViewById(R.id.about_version);
        try {
            // The version is read from the package manager at runtime, so it always matches the
            // installed build; the text puts a fixed label in front of it.
            version.setText("当前版本" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed; the version line just stays empty.
            e.printStackTrace();
        }
        // Each click builds the URL again, so a base URL that UrlManager changes after the screen
        // opens is picked up.
        findViewById(R.id.about_user_policy).setOnClickListener(v -> ManualActivity.start(this,
                UrlManager.getBaseUrl(1) + "/api/manual/setting_page_member_agreement/view?client=SleepFM",
                getString(R.string.policy_user)));
        findViewById(R.id.about_privacy_policy).setOnClickListener(v -> ManualActivity.start(this,
                UrlManager.getBaseUrl(1) + "/api/manual/setting_page_private_contract/view?client=SleepFM",
                getString(R.string.policy_priv)));
    }
}
