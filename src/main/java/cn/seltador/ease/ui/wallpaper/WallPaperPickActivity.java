/*
 * Activity that hosts the scene picker and, on creation, marks the shared AmbiancePlayerViewModel
 * as locked.
 */
package cn.seltador.ease.ui.wallpaper;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.common.state.LifecycleHolder;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * The scene picker page: hosts WallPaperPickFragment. While it is open the scenes are locked to
 * the picker; the fragment unlocks them on back, and the page then closes (LockStateObserver).
 */
public class WallPaperPickActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wall_paper_pick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model comes from LifecycleHolder's store, not this activity's, so the lock is seen
        // app-wide and outlasts this screen. The lock is set again on every creation, including
        // recreation.
        new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class).setLocked(true);
    }
}
