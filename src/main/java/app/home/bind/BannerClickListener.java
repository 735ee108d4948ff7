/*
 * Handles a click on one banner ad: it records the "for_banner1_click" event through
 * AnalyticsHelper first, then passes the captured bean, false and the bean's code to the
 * fragment's onAdClick.
 */
package app.home.bind;

import android.view.View;

import app.util2.AnalyticsHelper;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.ui.home.HomeFragment;

public class BannerClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final AdBean bean;

    public BannerClickListener(HomeFragment fragment, AdBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.onEvent(fragment.getContext(), "for_banner1_click");
        fragment.onAdClick(bean, false, bean.code);
    }
}
