/*
 * Click handler for a home banner row. On click it reads the bean the banner holder has at that
 * moment and passes it to the home adapter's listener. It does nothing when no listener was
 * supplied.
 */
package app.section.adapter;

import android.view.View;

import app.ui.adapter.ContentActionListener;

public final class BannerAdClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeAdapter.BannerHolder holder;

    @Override
    public final void onClick(View view) {
        HomeAdapter homeAdapter = this.adapter;
        HomeAdapter.BannerHolder bannerHolder = this.holder;
        ContentActionListener contentActionListener = homeAdapter.sectionListener;
        if (contentActionListener != null) {
            // The bean is read when the click happens, so a recycled holder reports the ad it was
            // last bound to. The false and null arguments are fixed for this banner.
            contentActionListener.onVipAdClick(bannerHolder.bean, false, null);
        }
    }

    public BannerAdClickListener(HomeAdapter homeAdapter, HomeAdapter.BannerHolder bannerHolder) {
        this.adapter = homeAdapter;
        this.holder = bannerHolder;
    }
}
