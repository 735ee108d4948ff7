/*
 * Draws a filled area whose top edge is a sine wave at the height that progress sets, with the
 * rounded percentage centred on top. setProgress either jumps to the new value or animates
 * progress from the value currently drawn. Each change invalidates the view, so onDraw rebuilds
 * the shared path from scratch.
 */
package cn.seltador.ease.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.util.UiUtils;

/**
 * Download progress of a scene preview: water filled to the percentage with a wavy surface, and the
 * percentage written over it.
 */
public class WaveProgressView extends View {
    /** The percentage drawn, 0 to 100; it moves towards the last one set. */
    public float progress;
    public ValueAnimator animator;
    public final Path wavePath = new Path();
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF41CEFE);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(UiUtils.sp2px(context, 14));
    }

    /**
     * Moves the fill to progress percent over durationMs; 0 ms sets it at once.
     */
    public void setProgress(int progress, int durationMs) {
        if (animator != null) {
            // A running animation is stopped first, so it cannot keep overwriting progress after
            // the new target is set.
            animator.cancel();
        }
        if (durationMs <= 0) {
            this.progress = progress;
            invalidate();
            return;
        }
        // Starts from the value currently drawn, so a new target set mid-animation continues from
        // where the fill is, for example from 37.2 to 60.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout there is nothing to draw, and the wave divides by the width.
        if (width == 0) {
            return;
        }
        // A height of 200 and a progress of 25 give level 150, so the bottom 50 px are filled, and
        // the amplitude is 10 px.
        float level = height * (1 - progress / 100f);
        // One full sine period across the width, a tenth of the height high.
        float amplitude = height / 20f;
        wavePath.reset();
        wavePath.moveTo(0, level);
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / width)));
        }
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down and centres the glyphs: an ascent of -30 and a descent of 8 put it 11 px below the
        // centre.
        canvas.drawText(Math.round(progress) + "%", width / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2,
                textPaint);
    }
}
