/*
 * Text view whose real enabled state is the AND of two flags, each set by its own setter, so
 * either one can disable it regardless of the other.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;

import lib.view.widget.BaseTextView;

public class ResendTextView extends BaseTextView {
    public ResendTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        super.setEnabled(enabled && extraEnabled);
    }

    public void setExtraEnabled(boolean enabled) {
        this.extraEnabled = enabled;
        super.setEnabled(this.enabled && enabled);
    }

    public boolean extraEnabled = true;
    public boolean enabled = true;
}
