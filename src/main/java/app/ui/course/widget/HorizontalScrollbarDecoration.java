/*
 * Draws a short, centred scroll indicator along the bottom edge of a RecyclerView: a faint track
 * with an opaque thumb that moves across it in proportion to the horizontal scroll offset. Stroke,
 * track and thumb sizes come from s_2.X in the constructor, and nothing is drawn when the content
 * fits.
 */
package app.ui.course.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;
import m.y.s_2;

public class HorizontalScrollbarDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final int strokeWidth;
    public final int trackLength;
    public final int thumbLength;

    public HorizontalScrollbarDecoration(Context context) {
        strokeWidth = s_2.X(context, 2.0f);
        trackLength = s_2.X(context, 40.0f);
        thumbLength = s_2.X(context, 20.0f);
        paint = new Paint();
        paint.setAntiAlias(true);
        AccountManager.getInstance();
        // -1 is 0xFFFFFFFF, opaque white; onDrawOver changes only the alpha.
        paint.setColor(-1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float left = (parent.getWidth() - trackLength) / 2.0f;
        // Keeps the centre of the stroke one stroke width above the bottom edge, so the
        // round-capped line stays inside the view.
        float top = parent.getHeight() - strokeWidth;

        int extent = parent.computeHorizontalScrollExtent();
        int total = parent.computeHorizontalScrollRange();
        int offset = parent.computeHorizontalScrollOffset();
        float scrollableTotal = total - extent;

        // Zero or less when all content fits, which also rules out dividing by zero below.
        if (scrollableTotal > 0) {
            paint.setAlpha(76);
            c.drawLine(left, top, left + trackLength, top, paint);
            paint.setAlpha(255);
            // Offset 150 with 600 scrollable gives 0.25; with track 40 and thumb 20, the thumb
            // runs from 5 to 25 past the track's left end.
            float scrollFraction = (offset / scrollableTotal);
            float thumbStartX = left + ((trackLength - thumbLength) * scrollFraction);
            float thumbEndX = left + thumbLength + ((trackLength - thumbLength) * scrollFraction);
            c.drawLine(thumbStartX, top, thumbEndX, top, paint);
        }
    }
}
