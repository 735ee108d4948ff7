/*
 * Swaps the memo layout for the label layout with two 200 ms alpha animations. memoLayout fades
 * out at once and HideControlsRunnable then hides it, while labelLayout fades in after a 200 ms
 * delay. The memo fade spans 0 to 200 ms and the label fade spans 200 to 400 ms.
 */
package app.player.listener;

import android.view.View;

public final class ShowControlsRunnable implements Runnable {

    public final ControlsAnimationAction holder;

    public ShowControlsRunnable(ControlsAnimationAction holder) {
        this.holder = holder;
    }

    @Override public void run() {
        long DEFAULT_LONG_2 = 200L;
        // Alpha is set to 0 before the layout becomes visible, so no opaque frame appears before
        // the fade.
        this.holder.controller.this$0.labelLayout.setAlpha(0.0f);
        this.holder.controller.this$0.labelLayout.setVisibility(View.VISIBLE);
        this.holder.controller.this$0.labelLayout.animate()
                .alpha(1.0f)
                .setStartDelay(DEFAULT_LONG_2)
                .setDuration(DEFAULT_LONG_2)
                .withEndAction(EmptyRunnable.INSTANCE)
                .start();
        this.holder.controller.this$0.memoLayout.animate()
                .alpha(0.0f)
                .setStartDelay(0)
                .setDuration(DEFAULT_LONG_2)
                .withEndAction(new HideControlsRunnable(this.holder))
                .start();
    }
}
