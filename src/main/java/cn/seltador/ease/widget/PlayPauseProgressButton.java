/*
 * Container that keeps its inner play/pause button in step with MusicPlayer by refreshing every
 * 500 ms while it is enabled and not paused. It starts disabled, so nothing runs until show()
 * enables it. setEnabled, pause and resume reschedule only on a real state change, and disabling
 * or pausing removes the pending tick.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.seltador.ease.fm.R;

import app.ui.course.widget.ProgressTickRunnable;

import app.util2.MusicPlayer;

public class PlayPauseProgressButton extends FrameLayout {

    public Runnable updateRunnable;
    public boolean paused;
    public PlayPauseButton playPauseButton;

    public PlayPauseProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views start enabled, so this goes through scheduleUpdate, which does nothing yet because
        // the view is now disabled and no runnable exists.
        setEnabled(false);
        paused = false;
    }

    public void show() {
        setEnabled(true);
        setVisibility(VISIBLE);
    }

    public final void scheduleUpdate() {
        if (isEnabled() && !paused) {
            refresh();
            if (updateRunnable == null) {
                updateRunnable = new ProgressTickRunnable(this);
            }
            // Removing the runnable before posting keeps at most one tick queued, however often
            // this is called.
            removeCallbacks(updateRunnable);
            postDelayed(updateRunnable, 500);
        } else if (updateRunnable != null) {
            removeCallbacks(updateRunnable);
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            scheduleUpdate();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            scheduleUpdate();
        }
    }

    public void refresh() {
        // Progress is pushed only when a track length is known.
        if (MusicPlayer.getTotalTime() > 0) {
            MusicPlayer.updateProgress();
        }
        playPauseButton.updateIcon();
    }

    public PlayPauseButton getPlayPauseButton() {
        return playPauseButton;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        playPauseButton = (PlayPauseButton) findViewById(R.id.action_button_play);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled == isEnabled()) {
            return;
        }
        super.setEnabled(enabled);
        scheduleUpdate();
    }
}
