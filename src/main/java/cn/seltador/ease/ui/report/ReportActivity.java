/*
 * Starts the report graph in the player container, passing the intent's extras, including the
 * boolean is_award, as the graph's start arguments.
 */
package cn.seltador.ease.ui.report;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavController;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

/**
 * The weekly report and the awards, as two tabs of the report graph inside the player container;
 * is_award opens it on the awards tab.
 */
public class ReportActivity extends PlayerContainerActivity {

    public static void start(Context context, boolean isAward) {
        Intent intent = new Intent(context, ReportActivity.class);
        // NEW_TASK because the report pop-up starts it from a plain context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_award", isAward);
        context.startActivity(intent);
    }

    /**
     * Delegates to start, so both entry points add NEW_TASK and the is_award extra.
     */
    public static void launch(Context context, boolean isAward) {
        start(context, isAward);
    }

    @Override
    public void setupNavigation(NavController navController) {
        // start always puts is_award, so through it the extras are never null.
        navController.setGraph(R.navigation.report_nav_graph, getIntent().getExtras());
    }
}
