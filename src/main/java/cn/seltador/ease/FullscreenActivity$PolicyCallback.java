package cn.seltador.ease;

import app.PolicyLinkHandler;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.HostFixedRichText;

/**
 * Puts the policy text into the splash's consent dialog; its links open through
 * PolicyLinkHandler, with page titles from this activity.
 */
public class FullscreenActivity$PolicyCallback {
    public final FullscreenActivity this$0;

    public FullscreenActivity$PolicyCallback(FullscreenActivity activity) {
        this.this$0 = activity;
    }

    public void bind(HostFixedRichText text) {
        text.setRichText(this$0.getString(R.string.policy_content));
        text.setOnURLClickListener(new PolicyLinkHandler(this));
    }
}
