/*
 * Consumer that, for a NodeBean of type sleepAid or relax, observes the matching visibility
 * LiveData on the fragment's mainViewModel with a new ItemFragmentObserver.
 */
package app.ui.adapter;

import androidx.lifecycle.LiveData;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.ui.item.ItemFragment;

import java.util.function.Consumer;

public final class NodeFilterConsumer implements Consumer<NodeBean> {

    public final ItemFragment fragment;

    public NodeFilterConsumer(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(NodeBean node) {
        // 按节点类型选择要观察的数据
        LiveData liveData = null;
        // Comparing from the literal keeps a null type from throwing, and any other type observes
        // nothing. Each call adds another observer tied to visibleLifecycleOwner, so repeated
        // calls for one node register several.
        if ("sleepAid".equals(node.type)) {
            liveData = fragment.mainViewModel.sleepVisible;
        } else if ("relax".equals(node.type)) {
            liveData = fragment.mainViewModel.relaxVisible;
        }
        if (liveData != null) {
            liveData.observe(fragment.visibleLifecycleOwner, new ItemFragmentObserver(fragment));
        }
    }
}
