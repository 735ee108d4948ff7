/*
 * Adds nothing to HostFixedRichText: the constructor forwards context and attributes, and all
 * link, image and host handling is inherited.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A paragraph of an article: HTML text whose images are scaled down to the text's width and whose
 * paths get the backend's host, as {@link HostFixedRichText} shows them.
 */
public class ImageFixedRichText extends HostFixedRichText {

    public ImageFixedRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
