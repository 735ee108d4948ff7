package app.sheet;

import android.graphics.drawable.Drawable;

import e.e.a.n.v.r_2;

public class CoverLoadListener implements e.e.a.r.f {
    public final WallPaperAdapter.WallPaperViewHolder holder;
    public CoverLoadListener(WallPaperAdapter wallPaperAdapter, WallPaperAdapter.WallPaperViewHolder wallPaperViewHolder) {
        this.holder = wallPaperViewHolder;
    }

    /**
     * Returning false lets the image loader continue its normal failure handling after the retry
     * is queued.
     */
    public boolean b(r_2 error, Object obj, e.e.a.r.j.k target, boolean z) {
        // retry loading the cover with the ambiance image once loading failed
        this.holder.cover.post(new Runnable(){
            @Override
            public void run() {
                e.e.a.c.f(CoverLoadListener.this.holder.cover).i(CoverLoadListener.this.holder.ambiance.getImage()).L(CoverLoadListener.this.holder.cover);
            }
        });
        return false;
    }

    /**
     * Returning false lets the loader set the resource on the target as usual.
     */
    public boolean d(Object obj, Object obj2, e.e.a.r.j.k target, e.e.a.n.a dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
