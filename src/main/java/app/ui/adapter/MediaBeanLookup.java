/*
 * Function that finds the ContentBean for one ArticleMedia in a map keyed by id.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;

import java.util.function.Function;

import java.util.HashMap;

/**
 * 根据 {@link ArticleContent.ArticleMedia#targetId} 取出对应的 ContentBean
 */
public final class MediaBeanLookup implements Function<HashMap<Long, ContentBean>, ContentBean> {

    public final ArticleContent.ArticleMedia media;

    public MediaBeanLookup(ArticleContent.ArticleMedia media) {
        this.media = media;
    }

    @Override
    public ContentBean apply(HashMap<Long, ContentBean> cache) {
        // Returns null when the map has no entry for targetId; a null map throws.
        return cache.get(media.targetId);
    }
}
