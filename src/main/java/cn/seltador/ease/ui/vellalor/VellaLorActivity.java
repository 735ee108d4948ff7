/*
 * Hosts the player container screen by setting vip_only_nav_graph as its navigation graph, with
 * the launching intent's extras as the start arguments.
 */
package cn.seltador.ease.ui.vellalor;

import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

public class VellaLorActivity extends PlayerContainerActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void setupNavigation(NavController navHostFragment) {
        navHostFragment.setGraph(R.navigation.vip_only_nav_graph, getIntent().getExtras());
    }
}
