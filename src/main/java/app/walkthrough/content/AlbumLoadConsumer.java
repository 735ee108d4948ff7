/*
 * Adds a loaded album entry to the view model's media map. Given the current map, it stores the
 * media under its targetId and then hands that same map object to mediaMap's l.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;

import java.util.function.Consumer;

import java.util.HashMap;
import java.util.Objects;

public final class AlbumLoadConsumer implements Consumer {

    public final AlbumResponseHandler handler;
    public final ArticleContent.ArticleMedia media;

    public AlbumLoadConsumer(AlbumResponseHandler handler1, ArticleContent.ArticleMedia media) {
        super();
        this.handler = handler1;
        this.media = media;
    }

    @Override
    public final void accept(Object value) {
        AlbumResponseHandler handler = this.handler;
        ArticleContent.ArticleMedia media = this.media;
        HashMap map = (HashMap) value;
        Objects.requireNonNull(handler);
        // The map is changed in place. A targetId that is already a key has its earlier entry
        // replaced by this media.
        map.put(media.targetId, media);
        handler.viewModel.mediaMap.l(map);
    }
}
