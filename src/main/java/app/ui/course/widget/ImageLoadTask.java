/*
 * Runnable posted by HtmlImageGetter that, once the TextView's queue reaches it, passes one image
 * source and its placeholder to the e.e.a.c.e chain, built from the view's context.
 */
package app.ui.course.widget;

public final class ImageLoadTask implements Runnable {

    public final HtmlImageGetter getter;
    public final String source;
    public final HtmlImageGetter.AsyncImageDrawable placeholder;

    public ImageLoadTask(HtmlImageGetter getter, String source, HtmlImageGetter.AsyncImageDrawable placeholder) {
        this.getter = getter;
        this.source = source;
        this.placeholder = placeholder;
    }

    @Override
    public final void run() {
        e.e.a.c.e(getter.viewRef.get().getContext())
                .b()
                .Q(source)
                .I(placeholder);
    }
}
