/*
 * Handles the favorite button. Every click first sends a "favorStatus" log through SendLogWorker
 * and a "collection_click" analytics event, then takes one path. A non-VIP user whose restriction
 * is spent goes to the VIP center, a logged-out user goes to login, and anyone else gets the
 * playlists sheet for the current content.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

/**
 * 点击喜欢按钮
 *
 */
public class FavorClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public FavorClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        SendLogWorker.sendLog(
                "favorStatus",
                e.d.a.a.a.L("action=click, ")
                        .append("vip=")
                        .append(UserSession.getInstance().isVip())
                        .append(", type=single")
                        .toString()
        );
        AnalyticsHelper.onEvent(fragment.getContext(), "collection_click");
        // The limit check comes before the login check, so a spent-out non-VIP user reaches the
        // VIP center with "favor_limit" even when logged out.
        if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance()
                .hasTotalSpendOut()) {
            VipCenterActivity.launch(fragment.getContext(), true, "favor_limit", false);
        } else if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(fragment.getContext(), null, null);
        } else {
            PlaylistsSheetFragment.show(fragment.getParentFragmentManager(), MusicPlayer.getCurrentContentId());
        }
    }
}
