/*
 * Labels each tab from the node at the same position in a raw list. The tab text is the node's
 * name and the tab tag is its tag code.
 */
package app.ui.relax.handlers;

import cn.seltador.ease.domain.model.NodeBean;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class RelaxTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List nodes;

    public RelaxTabConfigurator(List nodes) {
        this.nodes = nodes;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every element must be a NodeBean and the list must cover every tab position, or the cast
        // or the lookup throws.
        tab.setText(((NodeBean) nodes.get(position)).name);
        tab.setTag(((NodeBean) nodes.get(position)).tagCode);
    }

}
