/*
 * Names each tab from the labels array by position, so labels needs an entry for every tab or
 * onConfigureTab throws ArrayIndexOutOfBoundsException.
 */
package app.vip.callback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class VipTabConfigurer implements TabLayoutMediator.TabConfigurationStrategy {

    public final String[] labels;

    public VipTabConfigurer(String[] labels) {
        this.labels = labels;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(labels[position]);
    }
}
