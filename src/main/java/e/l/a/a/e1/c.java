/*
 * Item click listener whose onItemClick hands the clicked view and its adapter position to m,
 * which implementers write.
 */
package e.l.a.a.e1;

import android.view.View;

import com.luck.picture.lib.listener.OnItemClickListener;

/**
 * Obfuscated label of com.luck.picture.lib.listener.OnItemClickListener; implementers write {@link #m}.
 */
public interface c extends OnItemClickListener {
    void m(View view, int position);

    @Override
    default void onItemClick(View view, int position) { m(view, position); }
}
