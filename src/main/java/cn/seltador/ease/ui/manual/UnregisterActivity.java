/*
 * Reuses ManualActivity's screen for one fixed page, built from UrlManager's base URL for index 1.
 * It overwrites any url or title the caller put in the intent.
 */
package cn.seltador.ease.ui.manual;

import android.os.Bundle;

import app.common.core.net.UrlManager;

import cn.seltador.ease.fm.R;

/**
 * The account deletion page of the settings: the backend's page on deleting an account, shown as
 * the other manual pages are.
 */
public class UnregisterActivity extends ManualActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before ManualActivity reads them; the page sits beside the two policy pages.
        getIntent().putExtra("url", UrlManager.getBaseUrl(1) + "/api/manual/setting_page_unregister/view?client=SleepFM");
        getIntent().putExtra("title", getString(R.string.unregister_title));
        super.onCreate(savedInstanceState);
    }
}
