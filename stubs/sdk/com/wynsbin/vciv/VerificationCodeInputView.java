// Stand-in for the VerificationCodeInputView library (com.wynsbin.vciv), which no registry serves.
package com.wynsbin.vciv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS code boxes: one box per digit over a hidden number field. A change that leaves boxes
 * empty is reported with onInput; once every box is filled, onComplete gets the code.
 */
public class VerificationCodeInputView extends FrameLayout {
    /** Digits in a code; the app's codes have four (it takes no shorter code). */
    static final int DIGITS = 4;
    final TextView[] boxes = new TextView[DIGITS];
    OnInputListener listener;

    /** Told about the typed code. */
    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    /**
     * The attributes reach only FrameLayout, so this stub ignores the library's own XML attributes
     * for box count, text size and colours, which the library reads. They are fixed here at four
     * boxes, 22sp black text and grey borders.
     */
    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < DIGITS; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(margin / 3, Color.GRAY);
            border.setCornerRadius(margin);
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(margin, 0, margin, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The field takes the taps and the keyboard; its own text is not drawn, the boxes show it.
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(DIGITS)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString());
            }
        });
        addView(input, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    void show(String code) {
        for (int i = 0; i < DIGITS; i++) {
            boxes[i].setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        if (listener != null) {
            if (code.length() == DIGITS) {
                listener.onComplete(code);
            } else {
                listener.onInput();
            }
        }
    }
}
