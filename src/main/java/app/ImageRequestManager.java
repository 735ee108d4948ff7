/*
 * Glide request manager that hands out ImageRequestBuilder instances and keeps its default options
 * typed as ImageRequestOptions. In Glide, asDrawable, asBitmap and asGif all go through as(), so
 * the builders they return can be cast back to ImageRequestBuilder. Each load overload starts from
 * asDrawable. setDefaultRequestOptions goes through setRequestOptions, which wraps plain
 * RequestOptions into ImageRequestOptions before storing them.
 */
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

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder, which is what lets the
        // casts in the methods below succeed.
        return new ImageRequestBuilder<ResourceType>(glide,
                this,
                resourceClass, context);
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public RequestBuilder asGif() {
        // GIF requests get the stored gif decode options applied.
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    public RequestBuilder<Drawable> load(Uri uri) {
        RequestBuilder<Drawable> builder = asDrawable();
        builder.load(uri);
        return (ImageRequestBuilder<Drawable>) builder;
    }

    @Override
    public RequestBuilder<Drawable> load(Integer ipRes) {
        return (ImageRequestBuilder<Drawable>) asDrawable().load(ipRes);
    }

    @Override
    public RequestBuilder<Drawable> load(Object model) {
        RequestBuilder<Drawable> builder = asDrawable();
        builder.load(model);
        return (ImageRequestBuilder<Drawable>) builder;
    }

    @Override
    public RequestBuilder<Drawable> load(String url) {
        RequestBuilder<Drawable> builder = asDrawable();
        builder.load(url);
        return (ImageRequestBuilder<Drawable>) builder;
    }

    @Override
    public synchronized RequestManager setDefaultRequestOptions(RequestOptions options) {
        // The method is already synchronized on this, so the inner block re-enters the same lock,
        // and the stored options change only while that lock is held.
        synchronized (this) {
            setRequestOptions(options);
        }
        return this;
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options that are already ImageRequestOptions are stored as given. Any other options are
        // copied onto a fresh ImageRequestOptions through applyRequestOptions, so the stored
        // defaults always have the subclass type.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            final ImageRequestOptions updateOptions = new ImageRequestOptions().applyRequestOptions(options);
            super.setRequestOptions(updateOptions);
        }
    }
}
