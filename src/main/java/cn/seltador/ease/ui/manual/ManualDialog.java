/*
 * Shows a URL in a WebView inside a DialogFragment. showManualDialog stores the url and title in
 * the arguments bundle, and onCreateView reads them back, so they survive the dialog being
 * recreated. The close button is handled by ManualDialogClickListener, which is given the dialog.
 */
package cn.seltador.ease.ui.manual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.seltador.ease.fm.R;

import p.a.a.w1.dialog.ManualDialogClickListener;

/**
 * A page of the backend (card rules, how to stop auto-renewal) in a dialog over the VIP screens,
 * with a title and a close button.
 */
public class ManualDialog extends DialogFragment {

    public static void showManualDialog(FragmentManager manager, String url, String title) {
        ManualDialog dialog = new ManualDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        dialog.setArguments(args);
        // Each call shows a new dialog under the tag "manual" in the given manager.
        dialog.show(manager, "manual");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_manual, container, false);
        TextView title = view.findViewById(R.id.manual_title);
        // requireArguments throws when the dialog was created without showManualDialog's bundle.
        title.setText(requireArguments().getString("title"));
        WebView webView = view.findViewById(R.id.web_view);
        // JavaScript is left at the WebView default here, where ManualActivity turns it on.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("url"));
        view.findViewById(R.id.manual_close).setOnClickListener(new ManualDialogClickListener(this));
        return view;
    }
}
