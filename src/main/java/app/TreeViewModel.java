/*
 * Extends BaseViewModel's session tracking with Tree updates. It passes treeObserver to
 * TreeRefresher's treeSubject, and each non-null tree goes to the onTreeUpdated hook for
 * subclasses.
 */
package app;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Tree;

import java.util.List;
import java.util.Objects;

import app.common.state.TreeRefresher;
import app.common.state.UserSession;
import androidx.lifecycle.Observer;

public class TreeViewModel extends BaseViewModel {
    public m.p.p_2<List<NodeBean>> nodes = new m.p.p_2<>();
    /**
     * Null trees are dropped before they reach the hook.
     */
    public final Observer<Tree> treeObserver = new Observer() {
        @Override
        public void onChanged(Object obj) {
            Tree tree = (Tree) obj;
            if (tree != null) {
                Objects.requireNonNull(TreeViewModel.this);
                TreeViewModel.this.onTreeUpdated(tree);
            }
        }
    };

    public TreeViewModel() {
        this.user = UserSession.getInstance().userProfile.d();
        TreeRefresher.getInstance().treeSubject.f(this.treeObserver);
    }

    @Override
    public void onCleared() {
        // The same observer instance is passed back before the base class handles its own session
        // observers.
        TreeRefresher.getInstance().treeSubject.j(this.treeObserver);
        super.onCleared();
    }

    /**
     * Empty by default; subclasses override it.
     */
    public void onTreeUpdated(Tree tree) {
    }
}
