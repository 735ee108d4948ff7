/*
 * Image button that shows play or pause for the shared MusicPlayer and toggles playback on click.
 * The icon does not follow playback alone: shuffle being enabled or MusicPlayer.pausing also shows
 * the pause icon. The icon resources are public fields so subclasses can swap them before
 * updateIcon runs.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import app.util2.MusicPlayer;

public class PlayPauseButton extends AppCompatImageButton implements View.OnClickListener, View.OnLongClickListener {

    public int playIconRes = R.mipmap.buttons_24_play;
    public int pauseIconRes = R.mipmap.buttons_24_pause;

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackground(getResources().getDrawable(R.drawable.selectable_background, null));
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void updateIcon() {
        if (MusicPlayer.isPlaying() || MusicPlayer.isShuffleEnabled() || MusicPlayer.pausing) {
            // Show pause icon and content description
            setContentDescription(getResources().getString(R.string.accessibility_pause));
            setImageDrawable(getResources().getDrawable(pauseIconRes, null));
        } else {
            // Show play icon and content description
            setContentDescription(getResources().getString(R.string.accessibility_play));
            setImageDrawable(getResources().getDrawable(playIconRes, null));
        }
    }

    @Override
    public void onClick(View v) {
        // Logs the state before the toggle, then redraws the icon at once instead of waiting for
        // the next refresh.
        SendLogWorker.sendLog("playPauseStatus", "action=click, isPlaying=" + MusicPlayer.isPlaying());
        MusicPlayer.togglePlayback();
        updateIcon();
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long click only when the view has a content description; no action runs
        // here.
        CharSequence contentDescription = v.getContentDescription();
        return !TextUtils.isEmpty(contentDescription);
    }
}
