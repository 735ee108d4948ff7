/*
 * Holds the title, subtitle and upgrade-info streams for the personal page. The subtitle is not a
 * stream of its own: it is the image URL that PersonalCenterPopupController holds, shared with
 * every reader of it. refreshDashboard(false) runs when the model is built and again on every
 * session change.
 */
package app.me.ui;

import cn.seltador.ease.domain.model.UpgradeInfo;

import app.BaseViewModel;
import app.common.state.DashboardLoader;
import app.common.state.PersonalCenterPopupController;
import app.util2.SingleEventLiveData;

import m.p.p_2;

public class MeViewModel extends BaseViewModel {
    public final p_2<String> subtitleLive;
    public final p_2<String> titleLive;
    public SingleEventLiveData<UpgradeInfo> upgradeInfoLive;

    public MeViewModel() {
        titleLive = new p_2<>();
        // The consult banner's picture, which the personal-centre pop-up fetches after a purchase.
        this.subtitleLive = PersonalCenterPopupController.getInstance().imageUrl;
        this.upgradeInfoLive = new SingleEventLiveData<>();
        titleLive.l("会员");
        DashboardLoader.getInstance().refreshDashboard(false);
    }

    @Override
    public void onSessionChanged() {
        DashboardLoader.getInstance().refreshDashboard(false);
    }
}
