/*
 * Makes a click act like a back press in the activity hosting the picker fragment; getActivity()
 * is null once the fragment is detached.
 */
package app.search.picker;

import android.view.View;

import cn.seltador.ease.ui.search.picker.SearchPickerFragment;

public final class BackClickListener implements View.OnClickListener {
    public final SearchPickerFragment fragment;

    public BackClickListener(SearchPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
