/*
 * Listener for a row's cover image load. On failure it schedules a second load of the holder's
 * ambiance image, taken from getImage(), into the same cover view. On success it adds nothing to
 * the load.
 */
package app.sheet;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

public class CoverLoadListener implements e.e.a.r.f {
    public final WallPaperAdapter.WallPaperViewHolder holder;
    public CoverLoadListener(WallPaperAdapter wallPaperAdapter, WallPaperAdapter.WallPaperViewHolder wallPaperViewHolder) {
        this.holder = wallPaperViewHolder;
    }

    public boolean onLoadFailed(GlideException error, Object obj, com.bumptech.glide.request.target.Target target, boolean z) {
        // retry loading the cover with the ambiance image once loading failed
        this.holder.cover.post(new Runnable(){
            @Override
            public void run() {
                // Posting defers the retry until after the failure callback has returned.
                // holder.ambiance is read when run() executes, so a holder that was rebound in the
                // meantime loads its newer ambiance's image.
                e.e.a.c.f(CoverLoadListener.this.holder.cover).i(CoverLoadListener.this.holder.ambiance.getImage()).L(CoverLoadListener.this.holder.cover);
            }
        });
        return false;
    }

    public boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
