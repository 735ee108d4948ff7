/*
 * Replaces the banner adapter's ad list with each observed list, and shows the container only
 * while the adapter reports items.
 */
package app.home.bind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.AdBean;

import java.util.List;

import app.ui.adapter.AdBannerAdapter;
import androidx.lifecycle.Observer;

public final class ListAdapterRefresher implements Observer<List<AdBean>> {
    public final AdBannerAdapter adapter;
    public final RecyclerView container;

    public ListAdapterRefresher(AdBannerAdapter adapter, RecyclerView container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onChanged(List<AdBean> adBeans) {
        // The list is cleared first, so a null or empty update leaves no old ads behind.
        // Visibility is then read from getItemCount after the refill.
        this.adapter.ads.clear();
        if (adBeans != null && !adBeans.isEmpty()) {
            this.adapter.ads.addAll(adBeans);
        }
        // notify the adapter that its data changed
        this.adapter.notifyDataSetChanged();
        this.container.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
