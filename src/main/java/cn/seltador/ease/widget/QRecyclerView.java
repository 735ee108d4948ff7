/*
 * A RecyclerView with only the two-argument constructor used for XML inflation; its scrolling and
 * touch handling are those of RecyclerView itself.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class QRecyclerView extends RecyclerView {

    public QRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();

    }

}
