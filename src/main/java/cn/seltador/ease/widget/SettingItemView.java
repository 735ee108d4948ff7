/*
 * Settings row: inflates its layout into itself, reads a title and an optional icon from layout
 * attributes, and exposes setters for the title, subtitle, trailing icon visibility and text
 * enabled state.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.fm.R;

public class SettingItemView extends FrameLayout {
    public ImageView moreIcon;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView iconView;
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        //自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Attributes are read by position in the SettingItemView styleable, 1 for the title and 0
        // for the icon, so reordering that styleable changes what is read.
        String title = array.getString(1);
        Drawable icon = array.getDrawable(0);
        // Both values are already copied out, so the array can be recycled before inflation.
        array.recycle();

        //布局
        LayoutInflater.from(context).inflate(R.layout.setting_item, this);
        View rootView = this;
        moreIcon = rootView.findViewById(R.id.more);
        titleView = rootView.findViewById(com.rich.oauth.R.id.title);
        subTitleView = rootView.findViewById(R.id.sub_title);
        iconView = rootView.findViewById(com.rich.oauth.R.id.icon);
        // Without an icon attribute the icon is hidden with GONE, so it takes no space in the row.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon);
        }
        titleView.setText(title);
    }

    public TextView getSubTitle() {
        return subTitleView;
    }

    public void setMoreVisible(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setTextEnable(boolean enabled) {
        titleView.setEnabled(enabled);
        subTitleView.setEnabled(enabled);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
