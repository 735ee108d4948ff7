/*
 * Redraws the queue fragment's list whenever the observed queue changes; the adapter is simply
 * told its whole data set changed, whatever the new LongSparseArray holds.
 */
package app.player.listener;

import android.util.LongSparseArray;

import cn.seltador.ease.ui.player.QueueFragment;
import androidx.lifecycle.Observer;

public final class QueueUpdateObserver implements Observer {
    public final QueueFragment queueFragment;

    public QueueUpdateObserver(QueueFragment queueFragment) {
        this.queueFragment = queueFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QueueFragment queueFragment = this.queueFragment;
        final LongSparseArray mQueue = (LongSparseArray) obj;
        queueFragment.adapter.notifyDataSetChanged();
    }
}
