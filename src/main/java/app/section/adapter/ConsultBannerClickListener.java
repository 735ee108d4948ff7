/*
 * Click handler for the consult banner. When clicked, it passes the holder's current bean to the
 * section adapter's listener, so a recycled holder reports whatever ad it was last bound to.
 */
package app.section.adapter;

import android.view.View;

import app.ui.adapter.ContentActionListener;

public final class ConsultBannerClickListener implements View.OnClickListener {
    public final SectionAdapter state;
    public final HomeAdapter.BannerHolder holder;

    public ConsultBannerClickListener(SectionAdapter sectionAdapter, HomeAdapter.BannerHolder bannerHolder) {
        this.state = sectionAdapter;
        this.holder = bannerHolder;
    }

    @Override
    public final void onClick(View view) {
        SectionAdapter sectionAdapter = this.state;
        HomeAdapter.BannerHolder bannerHolder = this.holder;
        // The listener field may be null. In that case the click is swallowed and nothing is
        // forwarded.
        ContentActionListener contentActionListener = sectionAdapter.sectionListener;
        if (contentActionListener != null) {
            contentActionListener.onVipAdClick(bannerHolder.bean, false, null);
        }
    }
}
