/*
 * Text view whose setCustomText applies a LineHeightSpacer over the whole text before showing it,
 * sized from the current text size in pixels. A SpannableStringBuilder argument gets the span
 * added in place, other text is first copied into a new builder, and null is ignored.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.course.widget.LineHeightSpacer;

public class ETextView extends TextView {
    public ETextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setCustomText(final CharSequence text) {
        if (text == null) {
            return;
        }
        final int bsz = (int) getTextSize();
        if (text instanceof SpannableStringBuilder) {
            ((SpannableStringBuilder) text).setSpan(new LineHeightSpacer(bsz), 0, text.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(text);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new LineHeightSpacer(bsz), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);
        }
    }
}
