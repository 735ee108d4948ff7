/*
 * Tree view model for the relax section. On each tree update it passes the relax node's sub menus
 * to nodes.
 */
package app.ui.relax.handlers;

import app.TreeViewModel;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Tree;

public class RelaxMenuTreeHandler extends TreeViewModel {

    @Override
    public void onTreeUpdated(Tree tree) {
        NodeBean relax = tree.relax;
        // When the tree has no relax node, nodes is left untouched.
        if (relax != null) {
            nodes.l(relax.subMenus);
        }
    }


}
