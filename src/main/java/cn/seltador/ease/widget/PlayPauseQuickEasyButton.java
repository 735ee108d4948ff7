/*
 * Play/pause button tied to one course. It shows the pause icon only when quickEasyId matches
 * MusicPlayer's current course and one of the parent's three playback flags is set; a null id
 * always shows play. It uses larger icons and removes the parent's selectable background.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.seltador.ease.fm.R;

import java.util.Objects;

import app.util2.MusicPlayer;

public class PlayPauseQuickEasyButton extends PlayPauseButton {

    public PlayPauseQuickEasyButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        pauseIconRes = R.mipmap.buttons_40_qestop;
        playIconRes = R.mipmap.buttons_40_qeplaylist;
        setBackground(null);
    }

    @Override
    public void updateIcon() {
        if (quickEasyId != null && Objects.equals(MusicPlayer.getCourseId(), quickEasyId)
                && (MusicPlayer.isPlaying() || MusicPlayer.isShuffleEnabled()
                || MusicPlayer.pausing)) {
            // Show pause icon and content description
            setContentDescription(getResources().getString(R.string.accessibility_pause));
            setImageDrawable(getResources().getDrawable(pauseIconRes, null));
        } else {
            // Show play icon and content description
            setContentDescription(getResources().getString(R.string.accessibility_play));
            setImageDrawable(getResources().getDrawable(playIconRes, null));
        }
    }

    /**
     * Does not redraw the icon; callers need to call updateIcon afterwards.
     */
    public void setQuickEasyId(Long quickEasyId) {
        this.quickEasyId = quickEasyId;
    }

    public Long quickEasyId;
}
