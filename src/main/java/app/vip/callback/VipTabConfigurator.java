/*
 * Tab strategy that labels each tab with the title at the same index in tabTitles. A position
 * beyond the array throws ArrayIndexOutOfBoundsException.
 */
package app.vip.callback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class VipTabConfigurator implements TabLayoutMediator
    .TabConfigurationStrategy {
    public VipTabConfigurator(final String[] tabTitles) {
        this.tabTitles = tabTitles;
    }


    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, int n) {
        tab.setText(tabTitles[n]);
    }


    public final String[] tabTitles;
}
