package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

/**
 * Copies the memo text from the hidden playerMemoFake view into the visible playerMemo, then shows
 * it.
 */
public final class UpdateTitleRunnable implements Runnable {
    public final AudioPlayerFragment.MemoObserver fragmentBinding;

    public UpdateTitleRunnable(AudioPlayerFragment.MemoObserver fragmentBinding) {
        this.fragmentBinding = fragmentBinding;
    }

    @Override
    public final void run() {
        // The info layout is shown before the copy, so the memo appears in view.
        fragmentBinding.fragment.showInfoLayout();
        fragmentBinding.fragment.playerMemo.setText(fragmentBinding.fragment.playerMemoFake.getText());
        fragmentBinding.fragment.playerMemo.setVisibility(View.VISIBLE);
    }
}
