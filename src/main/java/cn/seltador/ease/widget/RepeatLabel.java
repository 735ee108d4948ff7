/*
 * Text label that switches the music player's play mode on click and shows matching text and a
 * start-side icon, gating the switch for non-VIP users by a usage quota.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

public class RepeatLabel extends TextView implements android.view.View.OnClickListener {

    public RepeatLabel(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }

    /**
     * 根据不同的状态更新文字和图标
     */
    public void updateText() {
        // Repeat is checked before shuffle, so repeat 1 wins over shuffle 1; any other pair leaves
        // text and icon as they are.
        if (MusicPlayer.getRepeatMode() == 0 && MusicPlayer.getShuffleMode() == 0) {
            setText("顺序播放");
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ico_play_cycle_24, 0, 0, 0);
        } else if (MusicPlayer.getRepeatMode() == 1) {
            setText("单曲循环");
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ico_paly_danquxunhuan_24, 0, 0, 0);
        } else if (MusicPlayer.getShuffleMode() == 1) {
            setText("随机播放");
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ico_play_suiji_24, 0, 0, 0);
        }
    }


    @Override
    public void onClick(View view) {
        AnalyticsHelper.onEvent(getContext(), "random_click");
        // Non-VIP users whose play-mode quota is spent go to the VIP center instead, and nothing
        // is spent or switched.
        if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().isPlayModeSpendOut()) {
            VipCenterActivity.launch(getContext(), true, "play_mode_limit", false);
            return;
        }

        // Spend, switch, then refresh, so the label reads the mode just set.
        RestrictRepository.getInstance().forEachRestrictSpend();
        MusicPlayer.switchPlayMode(getContext());
        updateText();
    }
}
