/*
 * Loading layout that behaves like its parent, except that after the parent sets the error icon it
 * swaps in the light version of the network or load-error picture.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.seltador.ease.fm.R;

public class MyLoadingLayoutLight extends MyLoadingLayout {

    public MyLoadingLayoutLight(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public void showErrorMessage(String message, boolean isNet) {
        super.showErrorMessage(message, isNet);
        errorIcon.setImageResource(isNet ? R.mipmap.pic_net_err_light : R.mipmap.pic_load_err_light);
    }

}
