/*
 * Static helpers that each take a ContentActionListener first, then arguments in the same order as
 * one of its callbacks: a content item, a newPlaylist flag, a source tag, a position or a view.
 * Every body is empty. None of them calls the listener or reads any argument, so passing nulls has
 * no effect.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;

/**
 * 以 {@link ContentActionListener} 为首参的空操作方法。
 */
public final class ActionDispatch {

    public static void trackVoiceShow(ContentActionListener listener, @NonNull VoiceContent voice,
                                      boolean newPlaylist, String tag) {
    }

    public static void trackVoiceView(ContentActionListener listener, View view, VoiceContent voice) {
    }

    public static void trackVoiceAction(ContentActionListener listener, VoiceContent voice, String tag) {
    }

    public static void trackVoiceClick(ContentActionListener listener, VoiceContent voice, String tag) {

    }

    public static void trackArticleClick(ContentActionListener listener, ArticleContent contentBean) {
    }

    /**
     * i, content, b and s follow the same order of types as onVoiceItemClick's parameters, and the
     * body ignores all of them.
     */
    public static void trackVoiceEvent(ContentActionListener listener, int i, VoiceContent content,
                                       boolean b, String s) {

    }

    /**
     * The parameters after the listener match ContentActionListener.onAdClick, but nothing is
     * forwarded to it.
     */
    public static void trackAdClick(ContentActionListener listener, AdBean adBean, boolean newPlaylist, String tag) {

    }

    public static void trackVipAdClick(ContentActionListener listener, VipAdBean bean, boolean newPlaylist, String tag) {
    }

    public static void trackVipAdShow(ContentActionListener listener, VipAdBean bean, boolean newPlaylist, String tag) {
    }

    public static void trackVoicePlay(ContentActionListener listener, int position, VoiceContent voice) {

    }

    public static void trackContentClick(ContentActionListener listener, ContentBean bean, boolean newPlaylist, String tag) {

    }

    public static void trackMenuClick(ContentActionListener listener, TopMenu menu, String tag) {
    }
}
