/*
 * A RequestBuilder subclass that adds no behaviour: the constructor passes all four arguments
 * straight to Glide's constructor, so requests built through it act exactly like Glide's own.
 */
package app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request builder ImageRequestManager makes for every request, so the manager's casts to this
 * type hold; loading itself is Glide's.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
