/*
 * Forwards a tap on a MoreAdapter row to the adapter's ContentActionListener, along with the
 * holder's content and the class-tagged source tag.
 */
package app.ui.adapter;

import android.view.View;

public class MoreItemClickListener implements View.OnClickListener {
    public final MoreAdapter adapter;
    public final MoreAdapter.MoreViewHolder holder;

    public MoreItemClickListener(MoreAdapter moreAdapter, MoreAdapter.MoreViewHolder moreViewHolder) {
        this.adapter = moreAdapter;
        this.holder = moreViewHolder;
    }

    @Override
    public void onClick(View view) {
        MoreAdapter moreAdapter = this.adapter;
        MoreAdapter.MoreViewHolder moreViewHolder = this.holder;
        // Content and sourceTag are read at click time rather than bind time, so a rebound holder
        // reports its newest item. A null listener ignores the tap.
        if (moreAdapter.listener != null) {
            moreAdapter.listener.onContentClick(moreViewHolder.content, false, MoreAdapter.appendClassTag(moreAdapter.sourceTag));
        }
    }
}
