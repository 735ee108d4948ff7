/*
 * Image button that cycles the music player's play mode on click and shows an icon for the current
 * repeat and shuffle values, with the switch gated by a usage quota for non-VIP users.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

public class RepeatButton extends ImageButton implements android.view.View.OnClickListener {

    public RepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }

    /**
     * 根据不同的状态更新图标
     */
    public void updateIcon() {
        // Repeat is tested before shuffle, so repeat 1 wins over shuffle 1; any other combination
        // keeps the current background.
        if (MusicPlayer.getRepeatMode() == 0 && MusicPlayer.getShuffleMode() == 0) {
            setBackground(getResources().getDrawable(R.mipmap.ico_play_cycle_48, null));
        } else if (MusicPlayer.getRepeatMode() == 1) {
            setBackground(getResources().getDrawable(R.mipmap.ico_play_sigle_48, null));
        } else if (MusicPlayer.getShuffleMode() == 1) {
            setBackground(getResources().getDrawable(R.mipmap.ico_play_suiji_48, null));
        }
    }


    @Override
    public void onClick(View view) {
        AnalyticsHelper.onEvent(getContext(), "random_click");
        // A non-VIP user with the play-mode quota spent is sent to the VIP center, and nothing is
        // spent or switched.
        if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().isPlayModeSpendOut()) {
            VipCenterActivity.launch(getContext(), true, "play_mode_limit", false);
            return;
        }

        RestrictRepository.getInstance().forEachRestrictSpend();
        MusicPlayer.switchPlayMode(getContext());
        updateIcon();
    }
}
