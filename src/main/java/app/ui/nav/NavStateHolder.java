/*
 * Handles a tap on the bottom-navigation item that is already selected. The item id is mapped
 * through the SparseArray to a fragment tag, the NavHostFragment with that tag is looked up in the
 * FragmentManager, and its NavController is popped back.
 */
package app.ui.nav;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavStateHolder implements BottomNavigationView.OnNavigationItemReselectedListener
{

    public final SparseArray<?> items;
    public final FragmentManager navController;

    public NavStateHolder(SparseArray<?> sparseArray, FragmentManager fragmentManager)
    {
        items = sparseArray;
        navController = fragmentManager;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        // Tapping the shown tab again takes it back to the start of its graph.
        NavHostFragment selectedFragment = (NavHostFragment) navController.findFragmentByTag((String) items.get(item.getItemId()));
        // An id missing from the table, or a tag with no fragment, yields null and a
        // NullPointerException here.
        NavController controller = selectedFragment.getNavController();
        // With inclusive false the start destination itself stays; if it is not on the back stack,
        // popBackStack returns false and changes nothing.
        controller.popBackStack(controller.getGraph().getStartDestinationId(), false);
    }
}
