/*
 * Click handler for an ad banner row. When the AdBannerAdapter has a listener, it passes the
 * holder's ad, false and the adapter's sourceTag to onAdClick.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener3 implements View.OnClickListener {
    public final AdBannerAdapter.AdBannerHolder holder;
    public final AdBannerAdapter adapter;

    public ItemClickListener3(AdBannerAdapter adapter, AdBannerAdapter.AdBannerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAdClick(holder.ad, false, adapter.sourceTag);
        }
    }
}
