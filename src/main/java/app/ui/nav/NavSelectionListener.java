package app.ui.nav;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Ref;

/**
 * Holds what a bottom-navigation selection handler needs: the fragment manager, the item table,
 * shared mutable refs and the LiveData to update. Only construction is shown here.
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
}
