/*
 * Redraws the fragment's whole voice list whenever a LongSparseArray change arrives. The array's
 * contents are never read, so any change refreshes every row through notifyDataSetChanged.
 */
package app.album.action;

import android.util.LongSparseArray;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.album.AlbumFragment;
import androidx.lifecycle.Observer;

public final class ListDataObserver implements Observer {
    public final AlbumFragment fragment;

    public ListDataObserver(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object entity) {
        AlbumFragment fragment = this.fragment;
        LongSparseArray longValue = (LongSparseArray) entity;
        ((RecyclerView.Adapter) fragment.voiceAdapter).notifyDataSetChanged();
    }
}
