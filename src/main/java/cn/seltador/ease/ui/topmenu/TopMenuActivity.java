/*
 * Only picks the navigation graph: top_menu_nav_graph starts with the intent's extras, so the
 * "menu" extra also reaches the start destination as an argument.
 */
package cn.seltador.ease.ui.topmenu;

import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

/**
 * A topic ("top menu") collection opened from the home page: hosts the topic graph inside the
 * player container; the intent's "menu" extra names the topic.
 */
public class TopMenuActivity extends PlayerContainerActivity {

    @Override
    public void setupNavigation(NavController navController) {
        navController.setGraph(R.navigation.top_menu_nav_graph, getIntent().getExtras());
    }
}
