/*
 * After each back stack change, reselects the first tab's menu item when the first tab's entry is
 * gone, and restarts a tab controller left with no destination. The first-tab flag and graph id
 * arrive as shared Ref boxes, so changes the owner makes after registration are read at each
 * event. selectedNavController is likewise read fresh, so the listener follows whichever tab is
 * live.
 */
package app.ease.core.ui.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Ref;

/**
 * Keeps MainActivity's bottom navigation in step with the tab back stack: when back leaves
 * another tab, the first tab is selected again.
 */
public class NavBackStackListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * Only read here; while the owner keeps it true, the menu is never reselected.
     */
    public final Ref.BooleanRef isOnFirstFragment;
    public final String firstFragmentTag;
    public final FragmentManager fragmentManager;
    public final BottomNavigationView navView;
    public final Ref.IntRef firstGraphId;
    public final LiveData<NavController> selectedNavController;

    public NavBackStackListener(Ref.BooleanRef isOnFirstFragment, String firstFragmentTag, FragmentManager fragmentManager,
                                BottomNavigationView navView, Ref.IntRef firstGraphId, LiveData<NavController> selectedNavController) {
        this.isOnFirstFragment = isOnFirstFragment;
        this.firstFragmentTag = firstFragmentTag;
        this.fragmentManager = fragmentManager;
        this.navView = navView;
        this.firstGraphId = firstGraphId;
        this.selectedNavController = selectedNavController;
    }

    @Override
    public void onBackStackChanged() {
        // Another tab sits on the back stack under the first tab's tag; once it is popped the
        // first tab shows, and its menu item must show as selected too.
        if (!isOnFirstFragment.element && !isOnBackStack()) {
            // The graph id is also used as the menu item id, so the two must match.
            navView.setSelectedItemId(firstGraphId.element);
        }
        // A restored controller can be left without a destination; it starts its graph again.
        NavController controller = selectedNavController.getValue();
        if (controller != null && controller.getCurrentDestination() == null) {
            controller.navigate(controller.getGraph().getId());
        }
    }

    private boolean isOnBackStack() {
        // Scans every entry by name. An empty stack gives false, and unnamed entries never match
        // because equals runs on the tag.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (firstFragmentTag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
