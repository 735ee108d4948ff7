/*
 * WallPaperAdapter variant that inflates rows from the set item layout. Binding, selection and
 * clicks all come unchanged from the parent.
 */
package app.sheet;

import android.view.ViewGroup;

import cn.seltador.ease.fm.R;

public class SetWallPaperAdapter extends WallPaperAdapter {
    public SetWallPaperAdapter(WallPaperAdapter.OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public WallPaperAdapter.WallPaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallPaperAdapter.WallPaperViewHolder(e.d.a.a.a.e0(viewGroup, R.layout.wallpaper_item_set, viewGroup, false));
    }
}
