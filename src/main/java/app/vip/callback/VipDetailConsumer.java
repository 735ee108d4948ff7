/*
 * Reacts to each VipDetail update in VipCenterActivity by hiding the loading view, colouring the
 * background with the toolbar colour and showing the content. On the first non-null detail it also
 * picks the starting page.
 */
package app.vip.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

public final class VipDetailConsumer implements Observer<VipDetail> {
    public final VipCenterActivity activity;
    public final MyLoadingLayout loadingLayout;
    public final View backgroundView;
    public final View contentView;

    public VipDetailConsumer(VipCenterActivity activity, MyLoadingLayout loadingLayout, View backgroundView, View contentView) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.backgroundView = backgroundView;
        this.contentView = contentView;
    }

    @Override
    public void onChanged(VipDetail vipDetail) {
        loadingLayout.showLoading(false);
        backgroundView.setBackgroundColor(activity.toolbarColor);
        contentView.setVisibility(View.VISIBLE);
        // pendingFlag is set before switching, so later updates keep whatever page the user is on;
        // isShowNormal picks page 0, otherwise page 1, with no animation.
        if (!activity.pendingFlag && vipDetail != null) {
            activity.pendingFlag = true;
            activity.viewPager.setCurrentItem(vipDetail.isShowNormal ? 0 : 1, false);
        }
    }
}
