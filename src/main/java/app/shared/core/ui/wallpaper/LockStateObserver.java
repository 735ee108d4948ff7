/*
 * An observer of the picker's lock flag that, when the flag is explicitly false, turns off the
 * back callback and finishes the activity.
 */
package app.shared.core.ui.wallpaper;

import androidx.lifecycle.Observer;

import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

/**
 * Closes the scene picker once the scenes are unlocked, which its back handling does.
 */
public class LockStateObserver implements Observer<Boolean> {
    public final WallPaperPickFragment fragment;

    public LockStateObserver(WallPaperPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean locked) {
        // Null and true both leave the picker open; only false closes it.
        if (locked != null && !locked) {
            // The callback is turned off before finish, so it no longer intercepts back while the
            // activity goes away.
            fragment.backPressedCallback.setEnabled(false);
            fragment.requireActivity().finish();
        }
    }
}
