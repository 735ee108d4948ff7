/*
 * Adds a loaded voice entry to the view model's media map. Given the current map, it puts the
 * media under its targetId and then hands that same map object to mediaMap's l.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;

import java.util.function.Consumer;

import java.util.HashMap;
import java.util.Objects;

public final class VoiceLoadConsumer implements Consumer {

    public final VoiceResponseHandler handler;
    public final ArticleContent.ArticleMedia media;

    public VoiceLoadConsumer(VoiceResponseHandler voiceResponseHandler, ArticleContent.ArticleMedia articleMedia) {
        super();
        this.handler = voiceResponseHandler;
        this.media = articleMedia;
    }

    @Override
    public final void accept(Object value) {
        VoiceResponseHandler handler = this.handler;
        ArticleContent.ArticleMedia media = this.media;
        HashMap map = (HashMap) value;
        Objects.requireNonNull(handler);
        // The map is changed in place rather than copied. An existing entry with the same targetId
        // is replaced by this media.
        map.put(media.targetId, media);
        handler.viewModel.mediaMap.l(map);
    }
}
