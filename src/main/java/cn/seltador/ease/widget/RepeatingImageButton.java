/*
 * Next/previous transport button: a click skips ahead through the bound music service or sends a
 * previous action to the playback service. A long press starts repeatRunnable, which reports to
 * repeatListener every 400ms while the view stays pressed; touch-up or a center/enter key-up
 * cancels it and sends one final report with repcnt −1. pressStartTime marks a running repeat
 * sequence.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.fm.R;

import app.IMusicService;
import app.util2.MusicPlayer;

/**
 * A button that will repeatedly call a 'listener' method
 * as long as the button is pressed.
 */
public class RepeatingImageButton extends androidx.appcompat.widget.AppCompatImageButton
        implements android.view.View.OnClickListener {

    /**
     * Zero means no long press is in progress; set by performLongClick and cleared after the final
     * report.
     */
    public long pressStartTime;
    public int repeatCount;

    public RepeatListener repeatListener;

    public void setRepeatListener(RepeatListener l) {
        repeatListener = l;
    }

    public RepeatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(getResources().getDrawable(R.drawable.selectable_background, null));
        setFocusable(true);
        setLongClickable(true);

        setOnClickListener(this);

        // The id comes from the layout attributes handled by super, so the icon is chosen per id;
        // other ids keep whatever image the layout set.
        switch (getId()) {
            case R.id.action_button_next:
                setImageDrawable(getResources().getDrawable(R.drawable.ic_fast_forward_pink_24dp, null));
                break;
            case R.id.action_button_previous:
                setImageDrawable(getResources().getDrawable(R.drawable.ic_fast_rewind_pink_24dp, null));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.action_button_next: //下一首
                IMusicService service = MusicPlayer.service;
                try {
                    // When MusicPlayer.service is null the click does nothing.
                    if (service != null) {
                        service.next();
                    }
                } catch (RemoteException ex) {
                }
                break;
            case R.id.action_button_previous: //上一首
                Context context = getContext();
                IMusicService service_ = MusicPlayer.service;
                // Previous goes through an explicit service intent with an action string rather
                // than through the service binding.
                Intent intent1 = new Intent(context, MusicPlaybackService.class);
                intent1.setAction("cn.seltador.ease.previous");
                context.startService(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean performLongClick() {
        pressStartTime = SystemClock.elapsedRealtime();
        repeatCount = 0;
        // Posted rather than run directly, so the first report arrives on a later message loop
        // pass; returning true consumes the long click.
        post(repeatRunnable);
        return true;
    }

    public final Runnable repeatRunnable = new Runnable() {
        public void run() {
            fire(false);
            // Replicate the behavior of a standard trackball
            if (isPressed()) {
                // Re-posts itself after 400ms only while the view is still pressed.
                postDelayed(this, 400);
            }
        }
    };

    public interface RepeatListener {
        void onRepeat(View view, long howlong, int repcnt);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // need to call super to make long press work
            super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            removeCallbacks(repeatRunnable);
            // Only a release after a long press sends the final report; resetting to 0 stops a
            // later plain release from reporting again.
            if (pressStartTime != 0) {
                fire(true);
                pressStartTime = 0;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(repeatRunnable);
            if (pressStartTime != 0) {
                fire(true);
                pressStartTime = 0;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * howlong is milliseconds since the long press began; repcnt is 0, 1, 2… for repeats, read
     * before incrementing, and −1 for the final report.
     */
    public void fire(boolean lastEvent) {
        final long now = SystemClock.elapsedRealtime();
        if (repeatListener != null)
            repeatListener.onRepeat(this, now - pressStartTime, lastEvent ? -1 : repeatCount++);
    }
}
