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
     * The tag passed through these callbacks is the adapter's source tag, naming the list that
     * raised the event.
     */
    void onContentClick(ContentBean contentBean, boolean newPlaylist, String tag);

    void onVoiceViewClick(View view, VoiceContent voice);

    void onVoiceSelect(VoiceContent voice, String tag);

    void onVoiceIndexClick(int position, VoiceContent voice);

    void onVoiceItemClick(int position, VoiceContent voice, boolean newPlaylist, String tag);

    void onVoiceToggle(VoiceContent voice, boolean newPlaylist, String tag);

    void onVoicePlay(VoiceContent voice, String tag);

    void onArticleOpen(ArticleContent articleContent);

    void onVipAdClick(VipAdBean adBean, boolean newPlaylist, String tag);

    void onVipAdShow(VipAdBean adBean, boolean newPlaylist, String tag);

    void onAdClick(AdBean adBean, boolean newPlaylist, String tag);

    void onMenuClick(TopMenu menu, String tag);
}
