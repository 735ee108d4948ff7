/*
 * When run, plays the content's voiceContent as an album through MusicPlayer with the given
 * source. It then passes the same voiceContent and the boolean from playAlbum to the hosting
 * PlayerView2 activity.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.report.ReportDetailFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class ReportVoiceTask implements Runnable {

  public final ReportDetailFragment fragment;
  public final ContentBean content;
  public final String source;

  public ReportVoiceTask(ReportDetailFragment fragment, ContentBean content, String source) {
    this.fragment = fragment;
    this.content = content;
    this.source = source;
  }

  @Override
  public final void run() {
    // playAlbum runs first; the fragment's activity must be a PlayerView2, or the cast that
    // follows throws.
    boolean playing = MusicPlayer.playAlbum(content.voiceContent, null, source);
    ((PlayerView2) fragment.getActivity()).playVoiceContent(content.voiceContent, playing);
  }
}
