/*
 * AppBarLayout whose alpha never goes above 0.99; the constructor re-applies its current alpha so
 * the cap also covers the inflated starting value.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class MyAppBarLayout extends AppBarLayout {

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setAlpha(getAlpha());
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(Math.min(0.99f, alpha));
    }
}
