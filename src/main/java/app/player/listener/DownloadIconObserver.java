/*
 * Sets the player header's download icon from the observed content's state, but only when that
 * content is the one MusicPlayer currently plays.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public class DownloadIconObserver implements Observer<VoiceContent> {

    public final AudioPlayerFragment fragment;

    public DownloadIconObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(VoiceContent voiceContent) {
        // Null content, or content for another track, leaves the icon as it was.
        if (voiceContent != null) {
            long voiceId = MusicPlayer.getCurrentContentId();
            // 设置播放器下载按钮状态
            if (voiceContent.id == voiceId) {
                int iconId = voiceContent.downloaded ? R.mipmap.buttons_44_nav_downloaded_nor
                        : R.mipmap.buttons_44_nav_download_nor;
                fragment.headerBarMenuButton.setImageDrawable(fragment.getResources().getDrawable(iconId, null));
                // The plain icon is set first; content still downloading then overrides it with
                // the in-progress icon, so a downloaded item never shows progress.
                if (!voiceContent.downloaded && voiceContent.downloading) {
                    fragment.headerBarMenuButton.setImageDrawable(fragment.getResources()
                            .getDrawable(R.mipmap.buttons_44_nav_download_ing, null)
                    );
                }
            }
        }
    }
}
