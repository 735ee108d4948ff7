/*
 * Function that ArticleParser applies to the media map to check whether a media entry was loaded
 * before. It returns true when the entry's targetId is already a key in that map.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;

import java.util.function.Function;

import java.util.HashMap;

public final class MediaLoadedPredicate implements Function {

    public final ArticleContent.ArticleMedia media;

    public MediaLoadedPredicate(ArticleContent.ArticleMedia media) {
        super();
        this.media = media;
    }

    @Override
    public final Object apply(Object value) {
        return Boolean.valueOf(((HashMap) value).containsKey(this.media.targetId));
    }
}
