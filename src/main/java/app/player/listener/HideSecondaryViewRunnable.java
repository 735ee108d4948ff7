/*
 * Hides memoTitleLayout with INVISIBLE, so it still takes layout space.
 */
package app.player.listener;

import android.view.View;

public final class HideSecondaryViewRunnable implements Runnable {

    public final ControlsAnimationAction holder;

    public HideSecondaryViewRunnable(ControlsAnimationAction holder) {
        this.holder = holder;
    }

    @Override public void run() {
        this.holder.controller.this$0.memoTitleLayout.setVisibility(View.INVISIBLE);
        // Alpha goes back to 1 so a later visible state starts fully opaque.
        this.holder.controller.this$0.memoTitleLayout.setAlpha(1.0f);
    }
}
