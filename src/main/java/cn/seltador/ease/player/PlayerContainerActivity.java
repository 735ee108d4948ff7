/*
 * Hosts a Navigation graph in a player activity: after the base setup, it finds the
 * NavHostFragment, lets the subclass configure its NavController, then binds both the action bar
 * and the toolbar to that controller.
 */
package cn.seltador.ease.player;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import cn.seltador.ease.fm.R;

public abstract class PlayerContainerActivity extends BasePlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout supplied by the base class must contain a NavHostFragment with this id;
        // otherwise the cast or getNavController fails.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();

        setupNavigation(navController);

        NavigationUI.setupActionBarWithNavController(this, navController);
        NavigationUI.setupWithNavController(toolbar, navController);
    }

    public abstract void setupNavigation(NavController navController);

}
