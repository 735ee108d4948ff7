/*
 * Reports the result of adding to a playlist: on success it shows a message naming the playlist
 * and reloads the playlists; otherwise the result shows its own error toast.
 */
package app.search.picker;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.search.picker.SearchPickerFragment;

import m.y.s_2;
import androidx.lifecycle.Observer;

public final class PickerAddObserver implements Observer {
    public final SearchPickerFragment fragment;

    public PickerAddObserver(SearchPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        SearchPickerFragment fragment = this.fragment;
        Result result = (Result) o;
        if (result.isSuccess()) {
            // getData() is cast to PlaylistContent, so a success result must carry one.
            s_2.C0(fragment.getContext(), String.format("已添加到%s", ((PlaylistContent) result.getData()).name), 0)
                    .show();
            fragment.appViewModel.loadPlaylists();
        } else {
            result.showErrorToast(fragment.getContext());
        }

    }
}
