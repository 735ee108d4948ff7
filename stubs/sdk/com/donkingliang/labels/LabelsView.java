// Stand-in for the LabelsView library (com.donkingliang.labels), which no registry serves.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of labels as text views that wrap onto as many lines as they need, and tells the
 * click listener which label was tapped.
 */
public class LabelsView extends ViewGroup {
    c clickListener;

    public LabelsView(Context context, AttributeSet attrs) {
        // The attributes are never read, so label text size, colours, padding, corner radius and
        // the 8dp gaps between labels and lines are fixed here, whereas the library takes them
        // from XML attributes.
        super(context, attrs);
    }

    /** Gives the text to show for a label. */
    public interface b<T> {
        CharSequence a(TextView label, int position, T data);
    }

    /** Told when a label is tapped. */
    public interface c {
        void a(TextView label, Object data, int position);
    }

    public void setOnLabelClickListener(c listener) {
        clickListener = listener;
    }

    /** Shows one label per item (setLabels); a null list shows none. */
    public <T> void g(List<T> labels, b<T> textProvider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        int padX = dp(12);
        int padY = dp(6);
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            int position = i;
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(Color.DKGRAY);
            label.setPadding(padX, padY, padX, padY);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFEEEEEE);
            background.setCornerRadius(dp(14));
            label.setBackground(background);
            label.setText(textProvider.a(label, i, data));
            label.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(label, data, position);
                }
            });
            addView(label);
        }
    }

    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int gap = dp(8);
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = widest;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int gap = dp(8);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
