/*
 * Each with or fromContext call wraps a Glide RequestManager. Each load call starts a new request
 * builder from that manager and turns it into an ImageRequest that decodes to Drawable.
 * ImageRequest keeps all of Glide's builder methods, into and submit among them.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Label of Glide's entry points and of com.bumptech.glide.RequestManager: wraps the manager
 * Glide returns and makes {@link ImageRequest} builders from it.
 */
public final class ImageLoader {
    private final RequestManager manager;

    private ImageLoader(RequestManager manager) { this.manager = manager; }

    /**
     * A new wrapper per call; requests follow the lifecycle Glide finds for the view, or for the
     * fragment below.
     */
    public static ImageLoader with(View view) { return new ImageLoader(Glide.with(view)); }

    public static ImageLoader with(Fragment fragment) { return new ImageLoader(Glide.with(fragment)); }

    /**
     * Glide.get sets up Glide for the context's application if that has not happened yet.
     */
    public static Retriever fromContext(Context context) { return new Retriever(Glide.get(context).getRequestManagerRetriever()); }

    public ImageRequest<Drawable> load(String url) { return new ImageRequest<>(Drawable.class, manager.load(url)); }

    /**
     * Same as load, kept as a second name.
     */
    public ImageRequest<Drawable> loadUrl(String url) { return load(url); }

    public ImageRequest<Drawable> loadResource(int resourceId) { return new ImageRequest<>(Drawable.class, manager.load(resourceId)); }

    /** Label of com.bumptech.glide.manager.RequestManagerRetriever. */
    public static final class Retriever {
        private final RequestManagerRetriever retriever;

        Retriever(RequestManagerRetriever retriever) { this.retriever = retriever; }

        public ImageLoader forFragment(Fragment fragment) { return new ImageLoader(retriever.get(fragment)); }
    }
}
