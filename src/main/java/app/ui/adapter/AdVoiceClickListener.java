/*
 * Click handler that, when a ContentActionListener is present, asks it to play the voiceContent of
 * the AdBean captured at construction, using the captured tag.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.AdBean;

public final class AdVoiceClickListener implements View.OnClickListener {

    public final ContentActionListener listener;
    public final AdBean ad;
    public final String tag;

    public AdVoiceClickListener(
            ContentActionListener listener,
            AdBean ad,
            String tag
    ) {
        this.listener = listener;
        this.ad = ad;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click a no-op.
        if (listener != null) {
            listener.onVoicePlay(ad.voiceContent, tag);
        }
    }
}
