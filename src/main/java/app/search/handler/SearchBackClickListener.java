/*
 * Handles a click on the search screen's back control by passing it on to the fragment's activity
 * as a back press.
 */
package app.search.handler;

import android.view.View;

import cn.seltador.ease.ui.search.SearchFragment;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchBackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must be attached, since getActivity() returns null otherwise.
        fragment.getActivity().onBackPressed();
    }
}
