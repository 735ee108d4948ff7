/*
 * PlaylistAdapter variant that only swaps the two inflated layouts, the add row and the playlist
 * row, for light versions; data, binding and clicks are inherited.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.fm.R;

import java.util.List;

public class LightPlaylistAdapter extends PlaylistAdapter {
    public LightPlaylistAdapter(List<PlaylistContent> items, PlaylistAdapter.PlaylistActionListener listener) {
        super(items, listener);
    }

    @Override
    public int getAddLayoutRes() {
        return R.layout.fragment_playlist_add_light;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.fragment_playlist_item_light;
    }
}
