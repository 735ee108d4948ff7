/*
 * Updates the player header for a voice pushed to it, but only when that voice is MusicPlayer's
 * current one; null values and other voices are ignored.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public class VoiceContentObserver implements Observer {
    public final AudioPlayerFragment fragment;

    public VoiceContentObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object _o) {
            VoiceContent content = (VoiceContent) _o;
            if (content == null) return;
            long currentId = MusicPlayer.getCurrentContentId();
            if (content.id == currentId) {
                if (content.collect) {
                    fragment.headerBarFavorButton.setImageDrawable(m.b.b.a.a.b(fragment.getContext(), R.mipmap.icon_navigation_save_all_44px));
                }
                // 加载播放器正在播放的标题
                fragment.setReaderTitle(content);
                // The share button follows canShare on every update of the current voice.
                fragment.headerBarShareButton.setVisibility(content.canShare() ? View.VISIBLE : View.GONE);
                // && binds before ||, so this runs when the scene is immersive, or when auto-play
                // is on while infoLayout is not visible.
                if (fragment.playerViewModel.isAutoPlay() && fragment.infoLayout.getVisibility() != View.VISIBLE || fragment.sceneViewModel.isImmersive()) {
                    // 播放器沉浸式
                    fragment.updateInfoVisibility();
                }
            }

    }
}
