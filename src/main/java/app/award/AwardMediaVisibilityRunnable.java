/*
 * Deferred task that loads an award's recommended media into the feed adapter. It shows the given
 * view only when the new list yields at least one item.
 */
package app.award;

import android.view.View;

import cn.seltador.ease.domain.model.Award;

import app.ui.adapter.MixedFeedAdapter;
import app.ui.adapter.RecommendAdapter2;

public final class AwardMediaVisibilityRunnable implements Runnable {

    public final RecommendAdapter2 adapter;
    public final Award award;
    public final View view;

    public AwardMediaVisibilityRunnable(RecommendAdapter2 recommendAdapter2, Award award, View view) {
        adapter = recommendAdapter2;
        this.award = award;
        this.view = view;
    }

    @Override
    public final void run() {
        // RecommendAdapter2 is used through its MixedFeedAdapter type. An empty list leaves the
        // view INVISIBLE, which keeps its space in the layout, rather than GONE.
        MixedFeedAdapter adapter = this.adapter;
        adapter.setItems(award.recommendedMedias);
        // The count is read after setItems, so it reflects the new list.
        view.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
