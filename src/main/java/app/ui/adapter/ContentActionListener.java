/*
 * Callbacks that this package's adapters and click handlers fire when the user acts on content.
 * Only onContentClick must be implemented. Every other method has an empty default body, so an
 * implementer overrides just the events it handles.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;

/**
 * 内容事件监听
 */
public interface ContentActionListener {

    /**
     * ContentBeanClickListener and ContentPlayClickListener both call this with newPlaylist set to
     * true.
     */
    void onContentClick(ContentBean contentBean, boolean newPlaylist, String tag);

    default void onVoiceViewClick(View view, VoiceContent voice) {}

    default void onVoiceSelect(VoiceContent voice, String tag) {}

    default void onVoiceIndexClick(int position, VoiceContent voice) {}

    default void onVoiceItemClick(int position, VoiceContent voice, boolean newPlaylist, String tag) {}

    /**
     * DownloadCheckClickListener calls this with newPlaylist false and the adapter's keyword as
     * the tag.
     */
    default void onVoiceToggle(VoiceContent voice, boolean newPlaylist, String tag) {}

    default void onVoicePlay(VoiceContent voice, String tag) {}

    default void onArticleOpen(ArticleContent articleContent) {}

    default void onVipAdClick(VipAdBean adBean, boolean newPlaylist, String tag) {}

    default void onVipAdShow(VipAdBean adBean, boolean newPlaylist, String tag) {}

    default void onAdClick(AdBean adBean, boolean newPlaylist, String tag) {}

    default void onMenuClick(TopMenu menu, String tag) {}
}
