package app.ui.nav;

import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Holds what a bottom-navigation selection handler needs: the fragment manager, the item table,
 * shared mutable refs and the LiveData to update. A selected tab other than the first goes on the
 * back stack over the first one, so back returns to the first tab.
 */
public class NavSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener
{

    public final FragmentManager navController;
    public final SparseArray<?> items;
    public final Ref.ObjectRef host;
    public final String tag;
    public final View view;
    public final Ref.BooleanRef callback;
    public final MutableLiveData owner;

    public NavSelectionListener(FragmentManager fragmentManager, SparseArray<?> sparseArray, Ref.ObjectRef objectRef, String s, View view1, Ref.BooleanRef booleanRef, MutableLiveData liveData)
    {
        navController = fragmentManager;
        items = sparseArray;
        host = objectRef;
        tag = s;
        view = view1;
        callback = booleanRef;
        owner = liveData;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A transaction after the state is saved would be lost.
        if (navController.isStateSaved()) {
            return false;
        }
        String newlySelectedItemTag = (String) items.get(item.getItemId());
        if (Objects.equals(host.element, newlySelectedItemTag)) {
            return false;
        }
        // Back to the first tab alone, then the chosen tab on top of it.
        navController.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        NavHostFragment selectedFragment = (NavHostFragment) navController.findFragmentByTag(newlySelectedItemTag);
        if (!tag.equals(newlySelectedItemTag)) {
            FragmentTransaction transaction = navController.beginTransaction();
            transaction.attach(selectedFragment);
            transaction.setPrimaryNavigationFragment(selectedFragment);
            transaction.detach(navController.findFragmentByTag(tag));
            transaction.addToBackStack(tag);
            transaction.setReorderingAllowed(true);
            transaction.commit();
        }
        host.element = newlySelectedItemTag;
        callback.element = tag.equals(newlySelectedItemTag);
        owner.setValue(selectedFragment.getNavController());
        return true;
    }
}
