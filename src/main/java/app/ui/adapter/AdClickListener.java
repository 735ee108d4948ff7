/*
 * Click handler that passes the ad's voice content and the source string to the listener's
 * onVoiceSelect. The listener, ad and source are fixed at construction.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.AdBean;

public final class AdClickListener implements View.OnClickListener {
    public final ContentActionListener listener;
    public final AdBean ad;
    public final String source;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentActionListener contentActionListener = this.listener;
        AdBean adBean = this.ad;
        String str = this.source;
        // A null listener makes the click do nothing; the ad is read only on this path, so it must
        // be non-null whenever a listener is set.
        if (contentActionListener != null) {
            contentActionListener.onVoiceSelect(adBean.voiceContent, str);
        }
    }

    public AdClickListener(ContentActionListener contentActionListener, AdBean adBean, String str) {
        this.listener = contentActionListener;
        this.ad = adBean;
        this.source = str;
    }
}
