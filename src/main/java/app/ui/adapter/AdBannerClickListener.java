/*
 * On a tap, reads the ad currently bound to the holder and passes it, false and the ad's code to
 * the adapter's listener. When no listener is set, the tap is ignored.
 */
package app.ui.adapter;

import android.view.View;

/**
 * A tap on a banner ad of AdBannerAdapter: the adapter's listener opens the ad, tagged with the
 * ad's code.
 */
public final class AdBannerClickListener implements View.OnClickListener {
    public final AdBannerAdapter adapter;
    public final AdBannerAdapter.AdBannerHolder holder;

    public AdBannerClickListener(AdBannerAdapter adapter, AdBannerAdapter.AdBannerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAdClick(holder.ad, false, holder.ad.code);
        }
    }
}
