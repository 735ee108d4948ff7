/*
 * Arranges visible children left to right and wraps them into rows. onMeasure measures each child,
 * groups the children into Line objects kept in lines, and sizes the view from the row heights.
 * onLayout then places the children using only that stored list, so it relies on a measure pass
 * having run first. currentLine and currentLineWidth are scratch state shared by onMeasure and
 * startNewLine. The spacing and alignment setters post a relayout to the main thread.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    public Line currentLine = null;
    public int horizontalSpacing = 20;
    public int verticalSpacing = 20;
    /**
     * Running width of currentLine during measuring; it includes a trailing horizontalSpacing
     * after each child, so it can exceed the row's real width.
     */
    public int currentLineWidth = 0;
    public final List<Line> lines = new ArrayList();
    // 0 = right, 2 = center, anything else = left
    public int alignment = 1;
    /**
     * Integer.MAX_VALUE, so rows are unlimited unless setMaxLinesCount lowers it; the new limit
     * applies at the next measure pass.
     */
    public int maxLinesCount = 2147483647;
    public SparseArray<View> childViews;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    // Stores the current line; returns false once the line limit is reached.
    public final boolean startNewLine() {
        // The line is stored before the limit check, so it counts toward maxLinesCount. On false,
        // currentLine still refers to the stored line, and onMeasure's final contains check keeps
        // it from being added twice.
        this.lines.add(this.currentLine);
        if (this.lines.size() >= this.maxLinesCount) {
            return false;
        } else {
            this.currentLine = new FlowLayout.Line();
            this.currentLineWidth = 0;
            return true;
        }
    }

    public final void requestLayoutOnMain() {
        // Posting to the main looper lets this be called from any thread; the relayout runs later,
        // not inside the setter.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post((Runnable) (new Runnable() {
            public final void run() {
                FlowLayout.this.requestLayout();
            }
        }));
    }

    public void setMaxLinesCount(int maxLines) {
        this.maxLinesCount = maxLines;
    }

    public void setAlignByCenter(int alignment) {
        this.alignment = alignment;
        this.requestLayoutOnMain();
    }

    public void setHorizontalSpacing(int px) {
        if (this.horizontalSpacing != px) {
            this.horizontalSpacing = px;
            this.requestLayoutOnMain();
        }

    }

    public void setVerticalSpacing(int px) {
        if (this.verticalSpacing != px) {
            this.verticalSpacing = px;
            this.requestLayoutOnMain();
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = this.getPaddingLeft();
        int start2Y = this.getPaddingTop();
        int i = 0;

        for(int lineCount = this.lines.size(); i < lineCount; ++i) {
            FlowLayout.Line line = (FlowLayout.Line)this.lines.get(i);
            int lineViewCount = line.getViewCount();
            // Free width in the row is the content width minus the children and the gaps between
            // them. For example, content 300, children 120 and 60, and spacing 20 give 300 - 180 -
            // 20 = 100.
            int extraXSpace = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight() - line.width - (lineViewCount - 1) * this.horizontalSpacing;
            if (extraXSpace < 0) {
                // When a row is wider than the content area, none of its views are positioned in
                // this pass.
                lineViewCount = 0;
            }

            int startX = paddingLeft;

            for(int j = 0; j < lineViewCount; ++j) {
                View view = (View)line.views.get(j);
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();
                // center the view vertically within the line
                int exY = (int)(((double)(line.height - viewHeight) / (double)2.0F + (double)0.5F));
                int startY = start2Y + (exY > 0 ? exY : 0);
                // Alignment only shifts the first child, and the rest follow at fixed spacing.
                // With 100 free px, right alignment starts at paddingLeft + 100 and center at
                // paddingLeft + 50.
                if (j == 0) {
                    switch(this.alignment) {
                        case 0:
                            startX += extraXSpace;
                            break;
                        case 2:
                            startX += extraXSpace / 2;
                    }
                }

                view.layout(startX, startY, startX + viewWidth, startY + viewHeight);
                startX += viewWidth + this.horizontalSpacing;
            }

            start2Y += line.height + this.verticalSpacing;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        this.lines.clear();
        this.currentLine = new FlowLayout.Line();
        this.currentLineWidth = 0;
        int i = 0;

        for(int childCount = this.getChildCount(); i < childCount; ++i) {
            View child = this.getChildAt(i);
                // 8 is View.GONE; gone children take no room and never join a row.
                if (child.getVisibility() != 8) {
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(selfWidth, selfWidthMode);
                    int childHeightSpec = MeasureSpec.makeMeasureSpec(selfHeight, selfHeightMode);
                    // 1073741824 is MeasureSpec.EXACTLY and -2147483648 is AT_MOST. Under an exact
                    // parent size, children get that size only as an upper bound, so they can wrap
                    // their content.
                    if (selfWidthMode == 1073741824) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(selfWidth, -2147483648);
                    }

                    if (selfHeightMode == 1073741824) {
                        childHeightSpec = MeasureSpec.makeMeasureSpec(selfHeight, -2147483648);
                    }

                    child.measure(childWidthSpec, childHeightSpec);
                    if (this.currentLine == null) {
                        this.currentLine = new FlowLayout.Line();
                    }

                    int childWidth = child.getMeasuredWidth();
                    // The child's width is added before the fit check. With content width 300 and
                    // spacing 20, children 120, 120, 120 give running widths 140, then 280, then
                    // 400 > 300, so the third child opens a new row whose running width becomes
                    // 140.
                    if ((this.currentLineWidth += childWidth) > selfWidth) {
                        if (this.currentLine.getViewCount() == 0) {
                            // A child wider than the whole row still gets a row of its own.
                            this.currentLine.addView(child);
                            if (!this.startNewLine()) {
                                break;
                            }
                        } else {
                            if (!this.startNewLine()) {
                                break;
                            }

                            this.currentLine.addView(child);
                            this.currentLineWidth += childWidth + this.horizontalSpacing;
                        }
                    } else {
                        this.currentLine.addView(child);
                        // When the running width including the trailing gap reaches the content
                        // width, the row is closed at once.
                        if ((this.currentLineWidth += this.horizontalSpacing) >= selfWidth && !this.startNewLine()) {
                            break;
                        }
                    }
                }
            }

            FlowLayout.Line lastLine = this.currentLine;
            // Stores the unfinished last row unless it is empty or startNewLine already stored it
            // before a break.
            if (lastLine != null && lastLine.getViewCount() > 0 && !this.lines.contains(this.currentLine)) {
                this.lines.add(this.currentLine);
            }

        // Width is always the full spec size whatever the mode; only the height comes from the
        // content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int lineCount = this.lines.size();
        i = 0;
        int totalHeight = 0;
        for(; i < lineCount; ++i) {
            totalHeight += ((FlowLayout.Line)this.lines.get(i)).height;
        }

        // Gaps go only between rows. With zero rows no gap is added.
        totalHeight += this.verticalSpacing * Math.max(lineCount - 1, 0);
        totalHeight += this.getPaddingTop() + this.getPaddingBottom();
        // resolveSize uses the spec size under EXACTLY, the smaller of content and spec size under
        // AT_MOST, and the content height under UNSPECIFIED.
        int height = ViewGroup.resolveSize(totalHeight, heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    public abstract static class FlowSlot<T> {
    }

    /**
     * One row: width is the sum of its children's measured widths without gaps, and height is the
     * tallest child's measured height.
     */
    public class Line {
        public int width = 0;
        public int height = 0;
        public List<View> views;

        public Line() {
            this.views = (List)(new ArrayList());
        }

        public void addView(View view) {
            this.views.add(view);
            this.width += view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();
            this.height = this.height >= viewHeight ? this.height : viewHeight;
        }

        public int getViewCount() {
            return this.views.size();
        }
    }
}
