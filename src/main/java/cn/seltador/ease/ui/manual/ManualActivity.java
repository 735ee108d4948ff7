/*
 * Opens a URL in a WebView inside a BaseActivity. start packs the url and title into the intent,
 * and onCreate reads them back from it. Because of this, a subclass can rewrite those extras
 * before calling super.onCreate, as UnregisterActivity does.
 */
package cn.seltador.ease.ui.manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * Shows a page of the backend (the user agreement, the privacy policy, a questionnaire or an
 * activity page) in a web view, under the title the caller gives.
 */
public class ManualActivity extends BaseActivity {
    public WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ManualActivity.class);
        // Callers include the splash dialog and fragments' contexts, not only activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These keys are the ones onCreate reads; UnregisterActivity writes the same two.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes straight from the extra; nothing takes its place if the caller gave
        // none.
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        // Questionnaire and activity pages run scripts; their links stay in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page loads only after the client is set, so even the first page's links go through
        // it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
