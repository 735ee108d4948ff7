package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Manager that builds ImageRequestBuilder instances so requests keep the custom builder type.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<ResourceType>(a_4,
                this,
                resourceClass, b);
    }

    @Override
    public RequestBuilder<Drawable> d() {
        return (ImageRequestBuilder<Drawable>) super.d();
    }

    @Override
    public RequestBuilder<Bitmap> b() {
        return (ImageRequestBuilder<Bitmap>) super.b();
    }

    @Override
    public RequestBuilder f() {
        // GIF requests get the stored gif options m_3 applied.
        return (ImageRequestBuilder) a(GifDrawable.class).a(m_3);
    }

    @Override
    public RequestBuilder<Drawable> i(Uri uri) {
        RequestBuilder<Drawable> builder = d();
        builder.N(uri);
        return (ImageRequestBuilder<Drawable>) builder;
    }

    @Override
    public RequestBuilder<Drawable> j(Integer ipRes) {
        return (ImageRequestBuilder<Drawable>) d().O(ipRes);
    }

    @Override
    public RequestBuilder<Drawable> k(Object model) {
        RequestBuilder<Drawable> builder = d();
        builder.P(model);
        return (ImageRequestBuilder<Drawable>) builder;
    }

    @Override
    public RequestBuilder<Drawable> l(String url) {
        RequestBuilder<Drawable> builder = d();
        builder.Q(url);
        return (ImageRequestBuilder<Drawable>) builder;
    }

    @Override
    public synchronized RequestManager o(RequestOptions options) {
        // The inner lock repeats the method-level lock; both use this.
        synchronized (this) {
            p(options);
        }
        return this;
    }

    @Override
    public void p(RequestOptions options) {
        // Plain RequestOptions are converted so stored options are always ImageRequestOptions and
        // the casts in ImageRequestOptions hold.
        if (options instanceof ImageRequestOptions) {
            super.p(options);
        } else {
            final ImageRequestOptions updateOptions = new ImageRequestOptions().applyRequestOptions(options);
            super.p(updateOptions);
        }
    }
}
