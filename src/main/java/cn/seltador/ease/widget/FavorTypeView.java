/*
 * Constraint layout that looks up its type_name child once inflated and shows labels there through
 * setLabel. setLabel must be called after inflation, because typeNameView stays null until
 * onFinishInflate runs.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltador.ease.fm.R;

public class FavorTypeView extends ConstraintLayout {
    public TextView typeNameView;

    public FavorTypeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        typeNameView = findViewById(R.id.type_name);
        ImageView typeBg = findViewById(R.id.type_bg);
    }

    public void setLabel(String type) {
        typeNameView.setText(type);
    }

}
