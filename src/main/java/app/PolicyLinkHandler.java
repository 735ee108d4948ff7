/*
 * Handles taps on links in policy rich text by opening ManualActivity with the tapped link and a
 * title chosen from the link's text.
 */
package app;

import cn.seltador.ease.FullscreenActivity$PolicyCallback;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.manual.ManualActivity;
import cn.seltador.ease.widget.HostFixedRichText;

public class PolicyLinkHandler implements HostFixedRichText.OnLinkClickListener {
    public final FullscreenActivity$PolicyCallback host;

    public PolicyLinkHandler(FullscreenActivity$PolicyCallback callback) {
        this.host=callback;
    }

    @Override
    public boolean onLinkClick(String str) {
        String str2;
        // Matching is by substring, with the private contract checked first. A link containing
        // setting_page_private_contract gets policy_priv, one containing
        // setting_page_member_agreement gets policy_user, and any other link gets a null title.
        if (str.contains("setting_page_private_contract")) {
            str2 = this.host.this$0.getString(R.string.policy_priv);
        }else if(str.contains("setting_page_member_agreement")){
            str2 = this.host.this$0.getString(R.string.policy_user);
        }else {
            str2 = null;
        }
        ManualActivity.start(this.host.this$0, str, str2);
        // Returning true reports the click as handled.
        return true;
    }


}
