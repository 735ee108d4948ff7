/*
 * Plays the voice content of a search result. MusicPlayer prepares it with the searched keyword,
 * then the fragment's activity gets the content and prepare's boolean result.
 */
package app.search.handler;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.search.SearchFragment;

public final class SearchPlayRunnable implements Runnable {
    public final SearchFragment fragment;
    public final ContentBean content;
    public final String keyword;

    public SearchPlayRunnable(SearchFragment fragment, ContentBean content, String keyword) {
        this.fragment = fragment;
        this.content = content;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // The keyword goes in as prepare's third argument, where the history screen passes null;
        // the activity must be a PlayerView2.
        boolean prepared = MusicPlayer.prepare(content.voiceContent, null, keyword);
        ((PlayerView2) fragment.getActivity()).playVoiceContent(content.voiceContent, prepared);
    }
}
