/*
 * Hosts the label navigation graph inside a PlayerContainerActivity, passing the launching
 * intent's extras as the graph's start arguments. It collapses the player panel when the same
 * label is chosen again.
 */
package cn.seltador.ease.ui.label;

import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The contents of one label (tally) opened from the player's label chips: hosts the label graph
 * inside the player container; the intent's "menu" extra names the label.
 */
public class LabelActivity extends PlayerContainerActivity {
    public static final int DEFAULT_VALUE = 0;
    public NavController navController;

    @Override
    public void setupNavigation(NavController navController) {
        // The extras become the start destination's arguments, so whatever the caller put in the
        // intent reaches the first screen of the graph.
        navController.setGraph(R.navigation.label_nav_graph, getIntent().getExtras());
        this.navController = navController;
    }

    /**
     * The label shown here was tapped again in the player: the player goes down to its bar so the
     * list shows.
     */
    public void onReselect() {
        // panelLayout comes from PlayerContainerActivity.
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
