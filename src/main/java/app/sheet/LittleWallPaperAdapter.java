/*
 * WallPaperAdapter variant that inflates rows from the little item layout. Binding, selection and
 * clicks all come unchanged from the parent.
 */
package app.sheet;

import android.view.ViewGroup;

import cn.seltador.ease.fm.R;

public class LittleWallPaperAdapter extends WallPaperAdapter {
    public LittleWallPaperAdapter(WallPaperAdapter.OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public WallPaperAdapter.WallPaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallPaperAdapter.WallPaperViewHolder(e.d.a.a.a.e0(viewGroup, R.layout.wallpaper_item_little, viewGroup, false));
    }
}
