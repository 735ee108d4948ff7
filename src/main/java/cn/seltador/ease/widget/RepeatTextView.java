/*
 * Text-only play-mode toggle: a click switches the music player's mode and relabels the view,
 * unless a non-VIP user's play-mode quota is used up.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

public class RepeatTextView extends TextView implements android.view.View.OnClickListener {

    public RepeatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * 根据不同的状态更新文字
     */
    public void updateText() {
        // Repeat takes priority over shuffle; any other combination keeps the current text.
        if (MusicPlayer.getRepeatMode() == 0 && MusicPlayer.getShuffleMode() == 0) {
            setText("顺序播放");
        } else if (MusicPlayer.getRepeatMode() == 1) {
            setText("单曲循环");
        } else if (MusicPlayer.getShuffleMode() == 1) {
            setText("随机播放");
        }
    }


    @Override
    public void onClick(View view) {
        AnalyticsHelper.onEvent(getContext(), "random_click");
        if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().isPlayModeSpendOut()) {
            // Opens the VIP center and returns before any spending or mode change.
            VipCenterActivity.launch(getContext(), true, "play_mode_limit", false);
            return;
        }

        RestrictRepository.getInstance().forEachRestrictSpend();
        MusicPlayer.switchPlayMode(getContext());
        // Runs after switchPlayMode so the text shows the new mode.
        updateText();
    }
}
