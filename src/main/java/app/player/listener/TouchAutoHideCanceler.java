/*
 * On any touch, removes the pending hideInfoRunnable from the fragment handler so the scheduled
 * auto-hide does not run. Returning false leaves the event unconsumed, so the view still handles
 * it.
 */
package app.player.listener;

import android.view.MotionEvent;
import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

/**
 * 点击屏幕之后停止自动隐藏
 */
public class TouchAutoHideCanceler implements View.OnTouchListener {

    public final AudioPlayerFragment fragment;

    public TouchAutoHideCanceler(AudioPlayerFragment audioPlayerFragment) {
        this.fragment = audioPlayerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        e.m.a.a.h("monitor: interaction from touch, we cancel auto hide action");
        fragment.handler.removeCallbacks(fragment.hideInfoRunnable);
        return false;
    }
}
