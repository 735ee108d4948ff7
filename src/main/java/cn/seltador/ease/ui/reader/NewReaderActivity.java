/*
 * Hosts the reader navigation graph and logs an open event built from its intent extras. The graph
 * receives the intent extras as its start arguments, and both opening and closing use fade
 * transitions.
 */
package cn.seltador.ease.ui.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.PlayerContainerActivity;

import app.ui.reader.events.MasterIdFunction;
import app.ui.reader.events.MasterNameFunction;

import java.util.Optional;

import java.io.Serializable;

public class NewReaderActivity extends PlayerContainerActivity {
    public NavController navController;
    public String title;
    public long masterId;
    public Master master;

    @Override
    public void setupNavigation(NavController controller) {
        controller.setGraph(R.navigation.reader_nav_graph, getIntent().getExtras());
        this.navController = controller;
    }

    public static void startWithMaster(Context context, Master master, String from) {
        Intent intent = new Intent(context, NewReaderActivity.class);
        // Needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", master.name);
        intent.putExtra("node", (Serializable) master);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the fade replaces the default closing animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Intent intent = this.getIntent();
        this.title = intent.getStringExtra("title");
        // Reads -1 when there is no id extra, which is the case for startWithMaster.
        this.masterId = intent.getLongExtra("id", -1L);
        this.master = (Master) intent.getSerializableExtra("node");
        // The logged id prefers the master's id over the id extra, and the name prefers the
        // master's name over the title. Example: when opened by startWithMaster, masterId is -1
        // but master is set, so the master's values are logged.
        e.d.a.a.a.q0(e.d.a.a.a.Q("action=open, from=",
                intent.getStringExtra("from"), ", masterId=")
                .append(Optional.ofNullable(this.master).map(MasterIdFunction.INSTANCE).orElse(this.masterId))
                .append(", name="),
                (String) Optional.ofNullable(this.master).map(MasterNameFunction.INSTANCE).orElse(this.title), "readerStatus");
    }
}
