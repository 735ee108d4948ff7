package app.ui.nav;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Reselection handler state: the same item table and fragment manager that the selection listener
 * is given.
 */
public class NavStateHolder implements BottomNavigationView.OnNavigationItemReselectedListener
{

    public final SparseArray<?> items;
    public final FragmentManager navController;

    public NavStateHolder(SparseArray<?> sparseArray, FragmentManager fragmentManager)
    {
        items = sparseArray;
        navController = fragmentManager;
    }
}
