/*
 * Draws a radar chart: count concentric polygon rings, a label outside each axis end, and a filled
 * polygon whose vertex i lies at data.get(i) / maxValue of the radius. All shapes share one vertex
 * formula, center plus r times (cos, sin) of angleStep·i + π, so axis 0 points left and later axes
 * go round clockwise on screen. onSizeChanged supplies the center and radius before drawing.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;

public class RadarView extends View {
    public Paint mainPaint;
    public Paint valuePaint;
    public Paint textPaint;
    public List<String> titles;
    public List<Double> data;
    /**
     * count is the number of axes; data needs at least count values, and labels are drawn only
     * when titles has exactly count entries.
     */
    public int count = 3, centerX, centerY;
    public float radius, angleStep, maxValue = 1.0f;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        mainPaint = new Paint();
        mainPaint.setColor(0x33000000);
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(UiUtils.dp2px(getContext(), 0.5f));
        mainPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(0xB3F2F2F3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(UiUtils.sp2px(getContext(), 13));
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setColor(0xFF41CEFE);
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);

        // Three titles and three zero values match the default count of 3.
        titles = new ArrayList<>(count);
        titles.add("助眠改善");
        titles.add("减压放松");
        titles.add("专注");

        data = new ArrayList<>();
        data.add(0d);
        data.add(0d);
        data.add(0d);
    }

    public List<Double> getData() {
        return data;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path webPath = new Path();
        angleStep = (float) (2 * Math.PI / count);
        // Rings sit at the odd multiples r, 3r, … (2·count−1)r, so the last one lands exactly on
        // radius; count 3 gives r = radius/5 and rings at 0.2, 0.6 and 1.0 of it.
        float r = radius / (2 * count - 1);
        for (int i = 0; i < count * 2; i++) {
            if (i % 2 == 0)
                continue;
            float currentR = i * r;
            // Without the reset, each drawPath would also redraw every smaller ring.
            webPath.reset();//这里一定要reset，不然会出错
            for (int j = 0; j < count; j++) {
                if (j == 0) {
                    webPath.moveTo((float) (centerX + currentR * Math.cos(angleStep * j + Math.PI)), (float) (centerY + currentR * Math.sin(angleStep * j + Math.PI)));
                } else {
                    webPath.lineTo((float) (centerX + currentR * Math.cos(angleStep * j + Math.PI)), (float) (centerY + currentR * Math.sin(angleStep * j + Math.PI)));
                }
            }
            webPath.close();
            canvas.drawPath(webPath, mainPaint);
        }
        if (count == titles.size()) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = (fontMetrics.descent - fontMetrics.ascent);
            float currentR = radius;
            for (int i = 0; i < count; i++) {
                float x = (float) (centerX + currentR * Math.cos(angleStep * i + Math.PI));
                float y = (float) (centerY + currentR * Math.sin(angleStep * i + Math.PI));
                // Folded into [0, 2π) to pick a quadrant; with count 3, axis 2's 7π/3 becomes π/3.
                float angle = (float) (angleStep * i + Math.PI);
                if (angle >= 2 * Math.PI)
                    angle -= 2 * Math.PI;
                // Text is center-aligned, so shifting by half its width plus 23dp leaves a 23dp
                // gap between the vertex and the near edge of the text.
                float bias = UiUtils.dp2px(getContext(), 23) +
                        textPaint.measureText(titles.get(i)) / 2;

                // Screen y grows downward. With count 3, axis 0 (π) takes the upper-left branch,
                // axis 1 (5π/3) the upper-right one and axis 2 (π/3) this one.
                if (angle >= 0 && angle < Math.PI * 0.5f) {// 右下
                    canvas.drawText(titles.get(i), (x + bias),
                            (y + UiUtils.dp2px(getContext(), 3.7f) + fontHeight / 4), textPaint);
                } else if (angle >= Math.PI * 0.5f && angle < Math.PI) {// 左下
                    canvas.drawText(titles.get(i), (x - bias),
                            y, textPaint);
                } else if (angle >= Math.PI && angle < Math.PI * 1.5f) {// 左上
                    canvas.drawText(titles.get(i), (x - bias),
                            (y + fontHeight / 4), textPaint);
                } else if (angle >= Math.PI * 1.5f && angle <= Math.PI * 2f) {// 右上
                    canvas.drawText(titles.get(i), (x + bias),
                            (y + fontHeight / 2), textPaint);
                }
            }
        }

        Path valuePath = new Path();
        for (int i = 0; i < count; i++) {
            // With maxValue 1, a value of 0.5 puts the vertex at half the radius, between the 0.2
            // and 0.6 rings of a three-axis chart.
            double percent = data.get(i) / maxValue;
            float x = (float) (radius * percent * Math.cos(angleStep * i + Math.PI) + centerX);
            float y = (float) (radius * percent * Math.sin(angleStep * i + Math.PI) + centerY);
            if (i == 0) {
                valuePath.moveTo(x, y);
            } else {
                valuePath.lineTo(x, y);
            }
        }
        valuePath.close();
        // The one path is stroked as an outline and then filled; valuePaint's color, style and
        // width are rewritten on every draw, overriding whatever setValuePaint supplied.
        valuePaint.setColor(0xFF2B8AFB);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(UiUtils.dp2px(getContext(), 1));
        canvas.drawPath(valuePath, valuePaint);
        valuePaint.setColor(0x8A4683F5);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(valuePath, valuePaint);

        valuePath = new Path();
        for (int i = 0; i < count; i++) {
            double percent = data.get(i) / maxValue;
            float x = (float) (radius * percent * Math.cos(angleStep * i + Math.PI) + centerX);
            float y = (float) (radius * percent * Math.sin(angleStep * i + Math.PI) + centerY);
            if (i == 0) {
                valuePath.moveTo(x, y);
            } else {
                valuePath.lineTo(x, y);
            }
            // Paint is still in FILL style from above, so each vertex gets a solid 3.7dp dot under
            // a translucent 8dp halo.
            valuePaint.setColor(0xFF41CEFE);
            canvas.drawCircle(x, y, UiUtils.dp2px(getContext(), 3.7f), valuePaint);
            valuePaint.setColor(0x3041CEFE);
            canvas.drawCircle(x, y, UiUtils.dp2px(getContext(), 8.f), valuePaint);
        }
        valuePath.close();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fixed at 90.7dp whatever the view size; labels go beyond it, so the view needs room
        // around the chart.
        radius = UiUtils.dp2px(getContext(), 90.7f);
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCount(int count) {
        // A count above data.size() makes data.get in onDraw throw; titles show only if their size
        // equals the new count.
        this.count = count;
        postInvalidate();
    }

    public void setData(List<Double> data) {
        this.data = data;
        postInvalidate();
    }

    public void setMainPaint(Paint mainPaint) {
        this.mainPaint = mainPaint;
        postInvalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setValuePaint(Paint valuePaint) {
        this.valuePaint = valuePaint;
        postInvalidate();
    }
}
