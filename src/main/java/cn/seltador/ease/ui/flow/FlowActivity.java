/*
 * Hosts the flow screens inside the player container by loading flow_nav_graph into the
 * NavController it is given. On create it asks FlowRepository to fetch flow content, reacts to
 * Flow values delivered to its Observer, and passes progress updates to a FlowEndingLauncher; each
 * resume refreshes progress. Player UI updates and visibility checks reach the parent class only
 * while the current flow exists and is joined, and a null flow closes the activity. Entering and
 * leaving both fade.
 */
package cn.seltador.ease.ui.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;
import cn.seltador.ease.storage.dao.Flow;

import app.common.state.FlowRepository;
import app.ui.flow.FlowEndingLauncher;
import androidx.lifecycle.Observer;

/**
 * Flow容器页
 */
public class FlowActivity extends PlayerContainerActivity {
    public NavController navController;

    /**
     * Gated the same way as scheduleVisibilityCheck, so neither parent behaviour runs for a flow
     * that is absent or not joined.
     */
    @Override
    public void updatePlayerUi() {
        if (isFlowJoined()) {
            super.updatePlayerUi();
        }
    }

    @Override
    public void scheduleVisibilityCheck() {
        if (isFlowJoined()) {
            super.scheduleVisibilityCheck();
        }
    }

    @Override
    public void setupNavigation(NavController navController) {
        navController.setGraph(R.navigation.flow_nav_graph, null);
        this.navController = navController;
    }

    /**
     * 是否整个Flow过程中
     */
    public boolean isFlowJoined() {
        // False both when there is no current flow and when one exists but its joined flag is
        // unset.
        Flow flow = FlowRepository.getInstance().currentFlow.d();
        return flow != null && flow.joined;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        FlowRepository.getInstance().fetchFlowContent();
        FlowRepository.getInstance().currentFlow.e(this, new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                // A missing or unjoined flow calls hidePlayerIfStopped; a missing flow also ends
                // the page, and the return keeps updatePlayerUi from running on a finishing
                // activity.
                if (flow == null || !flow.joined) {
                    hidePlayerIfStopped();
                }
                if (flow == null) {
                    finish();
                    return;
                }
                updatePlayerUi();
            }
        });
        FlowRepository.getInstance().progress.e(this, new FlowEndingLauncher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        FlowRepository.getInstance().refreshProgress();
    }

    /**
     * The player's flow banner was pressed while this page already shows the flow: the player
     * panel gets out of the way so the page is in view.
     */
    public void onReselect() {
        hidePanelIfExpanded();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FlowActivity.class);
        // NEW_TASK lets launch start the activity from any Context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
