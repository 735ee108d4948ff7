package app.album.action;

import android.util.LongSparseArray;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.album.AlbumFragment;

import m.p.q_2;

/**
 * On any change to the list data, notifies the voice adapter so every row is redrawn; the payload
 * is not used.
 */
public final class ListDataObserver implements q_2 {
    public final AlbumFragment fragment;

    public ListDataObserver(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object entity) {
        AlbumFragment fragment = this.fragment;
        LongSparseArray longValue = (LongSparseArray) entity;
        ((RecyclerView.Adapter) fragment.voiceAdapter).notifyDataSetChanged();
    }
}
