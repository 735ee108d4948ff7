/*
 * Draws a strip of four month labels, each a month counted back from the current one. MoodActivity
 * drives it through IndicatorListener: setCount sets how many months exist and setPositions passes
 * the selected index, a second index and two pixel offsets, and each call posts a redraw. onDraw
 * turns the offsets into each label's alpha, text size and x position, so the labels fade, grow
 * and slide as the offsets change. Each label has its own Paint because their alpha and size
 * change separately.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.seltador.ease.ui.mood.MoodActivity;

import java.time.YearMonth;

import app.log.Logger;

import app.util.UiUtils;

public class MonthIndicator extends View implements MoodActivity.IndicatorListener {

    /**
     * Number of months; index count - 1 is the current month and index 0 is count - 1 months
     * earlier.
     */
    public int count = 1;

    public int selectedIndex;
    public int leftIndex;
    public int leftOffset;
    public int rightOffset;
    public float textSize = UiUtils.spToPx(getContext(), 16);

    public final Paint centerPaint = createPaint();
    public final Paint farLeftPaint = createPaint();
    public final Paint leftPaint = createPaint();
    public final Paint rightPaint = createPaint();

    public MonthIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setPositions(int selectedIndex, int leftIndex, int leftOffset, int rightOffset) {
        this.leftOffset = leftOffset;
        this.selectedIndex = selectedIndex;
        this.leftIndex = leftIndex;
        this.rightOffset = rightOffset;
        postInvalidate();
    }

    @Override
    public void setCount(int totalCount) {
        this.count = totalCount;
        postInvalidate();
    }

    /**
     * Every label paint starts white, centred on its x coordinate and at textSize, so textSize
     * must be declared above the paint fields that call this.
     */
    public Paint createPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(12);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Moves y from the text's vertical centre to its baseline: half the font height minus the
     * descent below the baseline. Drawing at the result centres the glyphs on y.
     */
    public final float getTextBaseline(float y, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return y + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }

    public String getMonthLabel(int index) {
        if (index < 0 || index >= count) {
            return "";
        }

        // Example with count 6: index 5 gives this month and index 3 gives the month two back.
        // Indexes outside 0..count-1 return an empty label, so edge slots draw nothing.
        YearMonth now = YearMonth.now();
        YearMonth currentMonthRelative = now.minusMonths(count - 1 - index);
        return currentMonthRelative.getMonthValue() + "月";
    }

    public int getCount() {
        return count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float centerX = width / 2;
        float centerY = height / 2;
        if (width > 0) {
            // With leftOffset 0 the centre label gets min(255, 127.5 + 128) = 255 and the far-left
            // label is capped at 128. At leftOffset = -width these drop to 128 and 0.
            centerPaint.setAlpha((int) Math.min(0xFF, Math.abs(leftOffset + width) * 0xFF / width / 2 + 128));
            farLeftPaint.setAlpha((int) Math.min(0x80, Math.abs(leftOffset + width) * 0xFF / width));
            leftPaint.setAlpha((int) Math.min(0xFF, Math.abs(rightOffset - width) * 0xFF / width / 2 + 128));
            rightPaint.setAlpha((int) Math.min(0x80, Math.abs(rightOffset - width) * 0xFF / width));
        }
        Logger.logValues(2, "ll alpha" + farLeftPaint.getAlpha(), leftOffset, width, selectedIndex);
        // Text is 1.2 times larger at offset 0 and shrinks linearly to 1.0 once the offset reaches
        // half the width.
        float centerSizeRatio = (float) (Math.max(0, (1 - Math.abs(leftOffset / 1f / centerX)) * 0.2) + 1);
        float rightSizeRatio = (float) (Math.max(0, (1 - Math.abs(rightOffset / 1f / centerX)) * 0.2) + 1);
        centerPaint.setTextSize(textSize * centerSizeRatio);
        leftPaint.setTextSize(textSize * rightSizeRatio);

        String farLeft = getMonthLabel(selectedIndex - 1);
        float marginRatio = 0.21f;
        // The outer labels stay 0.21 of the width from centre. The selected label and the
        // leftIndex label move by 0.21 of leftOffset and rightOffset.
        canvas.drawText(farLeft, centerX - marginRatio * width, getTextBaseline(centerY, farLeftPaint), farLeftPaint);
        canvas.drawText(getMonthLabel(selectedIndex), centerX + marginRatio * leftOffset, getTextBaseline(centerY, centerPaint), centerPaint);
        canvas.drawText(getMonthLabel(leftIndex), centerX + marginRatio * rightOffset, getTextBaseline(centerY, leftPaint), leftPaint);
        canvas.drawText(getMonthLabel(leftIndex + 1), centerX + marginRatio * width, getTextBaseline(centerY, rightPaint), rightPaint);
    }

}
