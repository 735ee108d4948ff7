/*
 * A Toolbar whose title, subtitle and navigation icon setters are empty overrides, so calls to
 * them leave the toolbar unchanged while the other Toolbar features stay as inherited.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MenuToolbar extends Toolbar {

    @Override
    public void setTitle(int i){}

    @Override
    public void setTitle(CharSequence sequence){}

    @Override
    public void setSubtitle(int i) {}

    @Override
    public void setSubtitle(CharSequence sequence) {}

    @Override
    public void setNavigationIcon(Drawable icon) {}

    @Override
    public void setNavigationIcon(int i) {}

    public MenuToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
