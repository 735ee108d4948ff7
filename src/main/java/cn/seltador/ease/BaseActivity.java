/*
 * Base for activities built on ViewActivity. onCreate runs in a fixed order: it sets the layout
 * from getLayoutId, runs hideSystemUi, finds the view with id toolbar and makes it the action bar,
 * then has an AhaLauncher observe the signal LiveData. Subclasses supply getLayoutId and may
 * override hideSystemUi, setupToolbar and interceptBackPressed. The static helpers start
 * activities and check whether a dialog may be shown.
 */
package cn.seltador.ease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.AhaLauncher;
import app.common.state.AhaSignalState;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.utils.ViewLifecycleOwner;
import cn.seltador.ease.widget.ViewActivity;

/**
 * Base of the app's screens: shows the layout a screen names in getLayoutId() with its toolbar
 * as the action bar, and opens the aha screen when a signal arrives while the screen is in front.
 */
public abstract class BaseActivity extends ViewActivity {
    public Toolbar toolbar;
    /**
     * The lifecycle that ViewActivity forwards, under the name the player screens read.
     */
    public ViewLifecycleOwner viewLifecycleOwner = lifecycleOwner;

    /**
     * Opens cls in a new task, so a context that is no activity can start it too.
     */
    public static void startNewTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Without this flag, starting an activity from an application or service context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls) {
        // Adds no flag, so the context is expected to be an activity; use startNewTask otherwise.
        context.startActivity(new Intent(context, cls));
    }

    public static void launch(Context context, Class<?> cls) {
        // Same call as start.
        start(context, cls);
    }

    /**
     * True while the activity cannot take another dialog: it is finishing, or a dialog fragment
     * already shows in it.
     */
    public static boolean isDialogBlocked(ViewActivity activity) {
        if (activity.isFinishing()) {
            return true;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments held directly by the support fragment manager are checked. A
            // DialogFragment embedded as a plain fragment, with getShowsDialog false, does not
            // block.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getShowsDialog()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout of the screen.
     */
    public abstract int getLayoutId();

    /**
     * Screens that draw under the status and navigation bars override this to set the flags.
     */
    public void hideSystemUi() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes first so the toolbar lookup below can find R.id.toolbar.
        setContentView(getLayoutId());
        hideSystemUi();
        // This is null when the layout has no R.id.toolbar, and setupToolbar then leaves the
        // action bar as it is.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // Bound to the forwarded lifecycle, so the aha screen opens only over a screen in front.
        AhaSignalState.getInstance().signalLive.observe(lifecycleOwner, new AhaLauncher(this));
    }

    /**
     * Makes the toolbar the action bar, so its navigation button arrives as android.R.id.home.
     */
    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Screens that take the back press for themselves override this; true means it is handled.
     */
    public boolean interceptBackPressed() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's navigation button thus acts like the back key and goes through
            // onBackPressed.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public FragmentManager u0() {
        // Returns the support fragment manager unchanged.
        return getSupportFragmentManager();
    }
}
