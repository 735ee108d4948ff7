/*
 * Gives each tab created by TabLayoutMediator the title at its own position in a fixed array.
 */
package app.ui.flow;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class FlowTabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final String[] titles;

    public FlowTabTitleBinder(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The array needs an entry for every page position, or this throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(this.titles[position]);
    }

}
