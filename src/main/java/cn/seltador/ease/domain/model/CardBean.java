/*
 * Card keyed by media id and tag and stamped with SystemClock.elapsedRealtime, a clock wall-clock
 * changes do not affect.
 */
package cn.seltador.ease.domain.model;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class CardBean {
    public long mediaId;
    public String tag;
    public long createTime;

    public CardBean(long mediaId, String tag) {
        this.mediaId = mediaId;
        this.tag = tag;
        fresh();
    }

    public void fresh() {
        createTime = SystemClock.elapsedRealtime();
    }

    public boolean isFresh() {
        // True within 200 ms of construction or the last fresh() call; for example a card stamped
        // 150 ms ago is fresh, one stamped 250 ms ago is not.
        return (SystemClock.elapsedRealtime() - createTime) <= 200;
    }

    public void notifyItemChanged(String tag, RecyclerView.Adapter holder) {
        // Only a matching tag (two nulls also match) refreshes the adapter, and then the whole
        // data set is refreshed.
        if (Objects.equals(tag, this.tag)) {
            holder.notifyDataSetChanged();
        }
    }
}
