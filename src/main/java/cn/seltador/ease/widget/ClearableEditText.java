/*
 * Edit text that shows a clear icon at its right end only while it has focus and holds text, and
 * empties the text when a touch is released over that icon. The focus and text-change callbacks
 * both recompute the icon's visibility, and the touch handler acts only while the right drawable
 * slot is filled.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.seltador.ease.fm.R;

public class ClearableEditText extends AppCompatEditText {
    public Drawable clearIcon;
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default icon, replaced when the layout supplies one through the first ClearableEditText
        // attribute.
        clearIcon = getResources().getDrawable(R.mipmap.buttons_36_del_nor, null);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, cn.seltador.ease.fm.R.styleable.ClearableEditText, 0, 0);
            Drawable cIcon = array.getDrawable(0);
            if (cIcon != null) {
                clearIcon = cIcon;
            }
            array.recycle();
        }
    }
    private void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom compound drawables and swaps only the right slot (index
        // 2) between clearIcon and null.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ?
            clearIcon : null, getCompoundDrawables()[3]);
    }
    @Override public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible (focused && length() > 0);
    }
    @Override public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible (hasFocus() && text.length() > 0);
    }
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables() [2];
            // The hit area is the icon's width measured leftward from the right padding edge, and
            // the vertical position is not checked. The event still goes to the superclass
            // afterward.
            if (drawable != null &&
                event.getX() <= (getWidth() - getPaddingRight()) &&
                event.getX() >= (getWidth() - getPaddingRight() - drawable.getBounds().width())) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
