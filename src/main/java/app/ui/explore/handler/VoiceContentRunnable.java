/*
 * Starts playback of a content item's voiceContent through MusicPlayer with the given source, then
 * hands the same voiceContent and playAlbum's boolean result to the host activity, which must be a
 * PlayerView2 for the cast to succeed.
 */
package app.ui.explore.handler;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.explore.ExploreFragment;

import java.util.Objects;

import app.util2.MusicPlayer;
import app.player.ui.PlayerView2;

public final class VoiceContentRunnable implements Runnable {
	public final ExploreFragment fragment;
	public final ContentBean contentBean;
	public final String source;

	public VoiceContentRunnable(ExploreFragment fragment, ContentBean contentBean, String source) {
		this.fragment = fragment;
		this.contentBean = contentBean;
		this.source = source;
	}

	@Override
	public final void run() {
        ExploreFragment exploreFragment=fragment;
		Objects.requireNonNull(exploreFragment);

		boolean z = MusicPlayer.playAlbum(contentBean.voiceContent, null, source);

		((PlayerView2) exploreFragment.getActivity()).playVoiceContent(contentBean.voiceContent, z);
	}
}
