/*
 * Success callback for a voice request that ArticleParser starts. On a successful Response it
 * stores the voice data on the media entry. Then, if mediaMap's d returns a map, it passes that
 * map to a VoiceLoadConsumer, which adds the entry.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Optional;

import java.util.HashMap;
import io.reactivex.functions.Consumer;

public class VoiceResponseHandler implements Consumer {

    public final ArticleContentViewModel viewModel;
    public final ArticleContent.ArticleMedia media;

    public VoiceResponseHandler(ArticleContentViewModel viewModel, ArticleContent.ArticleMedia media) {
        super();
        this.viewModel = viewModel;
        this.media = media;
    }

    @Override
    public void accept(Object value) throws Exception {
        Response response = (Response) value;
        // A failed response returns here, so the entry gets no voice content and is not added to
        // the map. A later parse will therefore request it again.
        if (!response.isSuccess()) {
            return;
        }

        this.media.voiceContent = ((VoiceContent) response.data);
        // If d yields null, the voice content is still set on the media, but the map is left
        // unchanged.
        Optional.ofNullable((HashMap<Long, ContentBean>) this.viewModel.mediaMap.d()).ifPresent(new VoiceLoadConsumer(this, this.media));
    }
}
