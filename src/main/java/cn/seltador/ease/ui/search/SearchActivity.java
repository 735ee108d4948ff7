/*
 * Hosts the search graph in the player container, with the intent's extras as start arguments. As
 * a PlayPermissionHost, it answers play requests from its pages by always sending them through the
 * gift dialog.
 */
package cn.seltador.ease.ui.search;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

import app.core.common.host.PlayPermissionHost;

/**
 * The search screen: hosts the search graph (SearchFragment and the album and quick-easy pages a
 * result opens) inside the player container.
 */
public class SearchActivity extends PlayerContainerActivity implements PlayPermissionHost {

    /**
     * Opens the search; NEW_TASK lets a fragment's context start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setupNavigation(NavController navController) {
        // start puts no extras, so the start destination gets null arguments unless some other
        // starter adds them.
        navController.setGraph(R.navigation.search_nav_graph, getIntent().getExtras());
    }

    /**
     * Locked content plays only through the player's gift dialog, which runs play when a free card
     * unlocks it and otherwise the alternative.
     */
    @Override
    public void requestPlay(LifecycleOwner owner, Runnable play, Runnable otherwise) {
        // No lock check happens here; the dialog receives the owner and both runnables unchanged.
        showGiftDialog(owner, play, otherwise);
    }
}
