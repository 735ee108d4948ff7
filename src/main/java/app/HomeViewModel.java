/*
 * Publishes visibility events for the home, sleep and relax tabs, plus upgrade info requested once
 * when the model is created. onNavigated receives the selected menu id and destination. When the
 * tab changes, it first sets all three visibility values false, then sets the value for that id to
 * whether the destination's fragment class is that tab's fragment.
 */
package app;

import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;
import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.home.HomeFragment;
import cn.seltador.ease.ui.relax.RelaxFragment;
import cn.seltador.ease.ui.sleep.SleepFragment;

import s.a.s.b.a;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    public m.p.p_2<Boolean> homeVisible = new SingleEventLiveData<>();
    public m.p.p_2<Boolean> sleepVisible = new SingleEventLiveData<>();
    public m.p.p_2<Boolean> relaxVisible = new SingleEventLiveData<>();
    public m.p.p_2<UpgradeInfo> upgradeInfo = new SingleEventLiveData<>();
    /**
     * To check navigation duplication, need to save current tab.
     */
    public int currentTab;

    public HomeViewModel() {
        // getUpgrade is called from the constructor, so every new instance issues the request,
        // with an UpgradeResponseConsumer built on this model.
        ApiClient.getClient(1)
                .getUpgrade()
                .h(new UpgradeResponseConsumer(this), a.c_4);
    }

    public void onNavigated(int id, androidx.navigation.NavDestination dest) throws ClassNotFoundException {
        if (dest instanceof androidx.navigation.fragment.FragmentNavigator.Destination) {
            // Class.forName can throw ClassNotFoundException, which is why the method declares it.
            Class<?> clazz = Class.forName(((androidx.navigation.fragment.FragmentNavigator.Destination) dest).getClassName());
            // Navigating again to the tab already current leaves all three values untouched.
            // currentTab starts at 0, so the first navigation counts as a change unless its id is
            // 0.
            if (currentTab != id) {
                homeVisible.l(Boolean.FALSE);
                sleepVisible.l(Boolean.FALSE);
                relaxVisible.l(Boolean.FALSE);
                switch (id) {
                    case R.id.mobile_home:
                        homeVisible.l(HomeFragment.class.equals(clazz));
                        break;
                    case R.id.mobile_sleep:
                        sleepVisible.l(SleepFragment.class.equals(clazz));
                        break;
                    case R.id.mobile_relax:
                        relaxVisible.l(RelaxFragment.class.equals(clazz));
                        break;
                    default:
                        break;
                }
            }
            // currentTab is updated only for fragment destinations; any other destination type
            // leaves the previous tab recorded.
            currentTab = id;
        }

    }
}
