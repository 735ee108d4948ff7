/*
 * Turns an HTML string into spannable text in which every link and inline image becomes a tap
 * reported to the listener fields. setRichText parses the HTML and asks load for each image. load
 * returns an empty ImageHolder at once, fills it when Glide delivers the image, then sets the text
 * again so layout uses the real size. Link targets and image sources both pass through fixHost.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import app.data.HostConfig;

/**
 * A text view for the short HTML texts of the app and the backend (policy notes, VIP card rules,
 * trial tips): its links and images are clickable and go to the listeners, and a link or image
 * given as a path only gets the backend's host in front of it.
 */
public class HostFixedRichText extends AppCompatTextView {
    /**
     * Read at tap time, so it may be set after setRichText; while it is null, link taps do
     * nothing.
     */
    public OnLinkClickListener urlClickListener;
    public OnImageClickListener imageClickListener;

    /** Told about a tapped link, with its full URL; true when it took the tap. */
    public interface OnLinkClickListener {
        boolean onLinkClick(String url);
    }

    /** A link listener by the names the screens implement: onURLClick, or urlClicked. */
    public interface OnURLClickListener extends OnLinkClickListener {
        /**
         * The defaults chain onLinkClick to onURLClick, onURLClick to urlClicked, and urlClicked
         * to false, so an implementer overrides whichever name it uses and the defaults above it
         * reach that override.
         */
        @Override
        default boolean onLinkClick(String url) {
            return onURLClick(url);
        }

        default boolean onURLClick(String url) {
            return urlClicked(url);
        }

        default boolean urlClicked(String url) {
            return false;
        }
    }

    /** Told about a tapped image, with the URLs of all images of the text. */
    public interface OnImageClickListener {
        /**
         * imageUrls is one list shared by all images of a text, already host-fixed; the third
         * image found gets position 2.
         */
        void onImageClick(List<String> imageUrls, int position);
    }

    public HostFixedRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without it the spans below never get the taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnURLClickListener(OnLinkClickListener listener) {
        urlClickListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }

    /** Shows the HTML: its links and images go to the listeners set at the time of the tap. */
    public void setRichText(String html) {
        // The image getter runs during parsing, once per img tag, so every Glide load starts here;
        // copying into a builder lets spans be removed and added.
        SpannableStringBuilder text = new SpannableStringBuilder(HtmlCompat.fromHtml(html,
                HtmlCompat.FROM_HTML_MODE_LEGACY, source -> load(fixHost(source)), null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // Fixed before the span is removed and captured per span by the lambda; for example,
            // href /api/manual/1 becomes the API host followed by /api/manual/1.
            String url = fixHost(span.getURL());
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The plain URL span would open a browser; the listener decides instead.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (urlClickListener != null) {
                        urlClickListener.onLinkClick(url);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        List<String> imageUrls = new ArrayList<>();
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            int position = imageUrls.size();
            // getSource is the src as written in the HTML, not the fixed URL handed to load, so it
            // is fixed again here.
            imageUrls.add(fixHost(span.getSource()));
            // The ImageSpan stays to draw the image; this ClickableSpan over the same range only
            // adds the tap.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imageUrls, position);
                    }
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /** The texts name the backend's pages by path ("/api/manual/..."), without a host. */
    static String fixHost(String url) {
        // Only a single leading slash counts: /a/b gets the host, while //cdn/x, https URLs and
        // relative a/b come back unchanged, and null stays null.
        return url != null && url.startsWith("/") && !url.startsWith("//")
                ? HostConfig.getHost(HostConfig.API) + url : url;
    }

    /** An image's place in the text: empty until Glide has the image, then the image. */
    Drawable load(String url) {
        // A new Drawable has empty bounds, so the span takes no space until onResourceReady sizes
        // it.
        ImageHolder holder = new ImageHolder();
        Glide.with(getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable image, @Nullable Transition<? super Drawable> transition) {
                // Scaled down to the view's width, so a wide image does not run off the text.
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // For example, a 1600×900 image in 800 px of text area gets height
                    // 900*800/1600 = 450 and width 800. Before layout maxWidth is 0 or less, and
                    // the intrinsic size is kept.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                image.setBounds(0, 0, width, height);
                // The span measures the holder, while draw paints the image inside the image's own
                // bounds, so both need the same size.
                holder.setBounds(0, 0, width, height);
                holder.image = image;
                // Setting the text again lays the line out for the image's size.
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /** Stands for an image of the text in its span. */
    static class ImageHolder extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
