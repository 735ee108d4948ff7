/*
 * Click handler that opens the search screen through SearchActivity.start, passing the context of
 * the HomeFragment given at construction.
 */
package app.home.bind;

import android.view.View;

import cn.seltador.ease.ui.home.HomeFragment;
import cn.seltador.ease.ui.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SearchClickListener(HomeFragment binder) {
        fragment = binder;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.start(fragment.getContext());
    }
}
