package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

/**
 * Hides the fragment's label row once it has faded out; meant to be posted to run later.
 */
public final class HideProgressRunnable implements Runnable {
    public final AudioPlayerFragment.MemoObserver fragmentBinding;

    public HideProgressRunnable(AudioPlayerFragment.MemoObserver fragmentBinding) {
        this.fragmentBinding = fragmentBinding;
    }

    @Override
    public final void run() {
        fragmentBinding.fragment.labelLayout.setVisibility(View.GONE);
    }
}
