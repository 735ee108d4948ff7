/*
 * TreeViewModel subclass that, on each tree update, passes the betterSleep node's subMenus to l on
 * the inherited nodes holder.
 */
package app.sleep.callbacks;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Tree;

import app.TreeViewModel;

public class BetterSleepTreeHandler extends TreeViewModel {
    @Override
    public void onTreeUpdated(Tree tree) {
        NodeBean betterSleep = tree.betterSleep;
        // When betterSleep is null, nodes is not touched at all.
        if (betterSleep != null) {
            nodes.l(betterSleep.subMenus);
        }
    }
}
