/*
 * Observer that refreshes the playlist fragment's content adapter whenever a LongSparseArray
 * update arrives; the array contents are not read, so every change triggers a full rebind.
 */
package app.playlist;

import android.util.LongSparseArray;

import cn.seltador.ease.ui.playlist.PlaylistFragment;
import androidx.lifecycle.Observer;

public final class PlaylistArrayObserver implements Observer {

    public final PlaylistFragment fragment;

    public PlaylistArrayObserver(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        LongSparseArray sparseArray = (LongSparseArray) o;
        // notify the adapter's observers that the data changed
        fragment.contentAdapter.notifyDataSetChanged();
    }

}
