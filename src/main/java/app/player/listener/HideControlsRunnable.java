/*
 * Finishes the memo fade-out started by ShowControlsRunnable, running after that 200 ms alpha
 * animation ends. It hides memoLayout and playerMemo and clears playerMemoFake's text.
 */
package app.player.listener;

import android.view.View;

public final class HideControlsRunnable implements Runnable {

    public final ControlsAnimationAction holder;

    public HideControlsRunnable(ControlsAnimationAction holder) {
        this.holder = holder;
    }

    @Override public void run() {
        this.holder.controller.this$0.memoLayout.setVisibility(View.GONE);
        this.holder.controller.this$0.playerMemoFake.setText("");
        this.holder.controller.this$0.playerMemo.setVisibility(View.GONE);
    }
}
