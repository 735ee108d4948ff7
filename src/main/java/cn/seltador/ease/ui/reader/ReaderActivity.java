/*
 * Opens the reader screen from either a full master or just an id and title, and places a
 * ReaderFragment with matching arguments in its container. The two start methods decide which
 * extras exist, and onCreate turns those extras into the fragment's arguments, on first creation
 * only.
 */
package cn.seltador.ease.ui.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.fm.R;

import java.io.Serializable;

import androidx.fragment.app.FragmentManager;
import m.y.s_2;

public class ReaderActivity extends BaseActivity {
    public String title;
    public long id;
    public Master master;

    @Override
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(5381);
    }

    /**
     * Puts a title and an id but no node, so onCreate takes the id branch.
     */
    public static void startWithMasterId(Context context, long id, String bookName) {
        Intent intent = new Intent(context, ReaderActivity.class);
        // Needed since the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", bookName);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Puts a title and a node but no id, so id reads back as -1 and the master branch is used.
     */
    public static void startWithMaster(Context context, Master master) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", master.name);
        intent.putExtra("node", (Serializable) master);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.title = intent.getStringExtra("title");
        // -1 when the activity was started through startWithMaster.
        this.id = intent.getLongExtra("id", -1L);
        this.master = (Master) intent.getSerializableExtra("node");
        // the fragment is restored by the system on recreation
        if (savedInstanceState != null) return;
        FragmentManager manager = u0();
        Fragment fragment;
        // A master wins: its name becomes the title and the master itself goes in as column-node.
        // Otherwise the title extra is used and the id goes in as column-node-id, which is -1 when
        // there is no id extra. Example: startWithMasterId with id 7 gives column-node-id 7.
        if (null != this.master) {
            Bundle args = new Bundle();
            args.putString("title", s_2.c1(this.master.name));
            args.putSerializable("column-node", this.master);
            fragment = new ReaderFragment();
            fragment.setArguments(args);
        } else {
            Bundle args = new Bundle();
            args.putString("title", s_2.c1(title));
            args.putSerializable("column-node-id", id);
            fragment = new ReaderFragment();
            fragment.setArguments(args);
        }
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // Replacing, with no tag, puts the fragment in R.id.container and removes any fragment
        // already there.
        transaction.replace(R.id.container, fragment, null);
        transaction.commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reader_activity;
    }


}
