/*
 * Line-height span that sets each line it covers to a fixed height while keeping the share of that
 * height that lies below the baseline.
 */
package app.ui.course.widget;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class LineHeightSpacer implements LineHeightSpan {
    public final int height;

    public LineHeightSpacer(int height1) {
        this.height = height1;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int lineHeight = fm.descent - fm.ascent;
        if (lineHeight <= 0) {
            return;
        }
        // With ascent -30, descent 10 and height 60, the ratio is 1.5, so descent becomes 15 and
        // ascent -45.
        float ratio = (this.height * 1.0f) / lineHeight;
        fm.descent = Math.round(fm.descent * ratio);
        fm.ascent = fm.descent - this.height;
    }
}
