package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

/**
 * Hides the fragment's progress view; meant to be posted to run later.
 */
public final class HideProgressRunnable implements Runnable {
    public final AudioPlayerFragment.MemoObserver fragmentBinding;

    public HideProgressRunnable(AudioPlayerFragment.MemoObserver fragmentBinding) {
        this.fragmentBinding = fragmentBinding;
    }

    @Override
    public final void run() {
        fragmentBinding.fragment.progressView.setVisibility(View.GONE);
    }
}
