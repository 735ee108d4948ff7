/*
 * Adds nothing beyond choosing the graph: the container's NavController gets tips_nav_graph with
 * the intent's whole extras bundle as its start arguments, so every key the starter puts in
 * reaches the start destination unchanged.
 */
package cn.seltador.ease.ui.quickeasy;

import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

/**
 * The tips after a quick-easy session, opened by MainActivity: hosts the tips graph inside the
 * player container; the intent's extras (the voice, the quick-easy id, whether it was heard to the
 * end) are TipsFragment's arguments.
 */
public class TipsActivity extends PlayerContainerActivity {

    @Override
    public void setupNavigation(NavController navController) {
        navController.setGraph(R.navigation.tips_nav_graph, getIntent().getExtras());
    }
}
