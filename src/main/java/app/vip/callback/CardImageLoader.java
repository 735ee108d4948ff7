/*
 * Runnable that loads one image URL from the listener's adapter into the holder's cover view. When
 * the placeholder has a usable size, the request is sized to keep the placeholder's aspect ratio.
 * All inputs are fixed at construction.
 */
package app.vip.callback;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class CardImageLoader implements Runnable {
    public final VipImageAdapter.ImageRequestListener listener;
    public final VipImageAdapter.ImageViewHolder viewHolder;
    public final int position;
    public final Drawable placeholder;

    @Override
    public final void run() {
         VipImageAdapter.ImageRequestListener requestListener = listener;
         VipImageAdapter.ImageViewHolder holder = viewHolder;
         int position =  this.position;
         Drawable placeholder = this.placeholder;
        Objects.requireNonNull(requestListener);

        // The URL index is position minus one, so position 1 takes the first URL and position 0
        // would be out of range.
        final e.e.a.i<Drawable> request = e.e.a.c.f(holder.coverView).l(requestListener.adapter.imageUrls.get(position - 1));

        final int width = placeholder.getIntrinsicWidth(), height = placeholder.getIntrinsicHeight();
        // Height keeps the placeholder's ratio at the x width: a 300 by 150 placeholder with x
        // 1080 requests 1080 by 540.
        if (width * height > 0) {
            final int screenWidth = m.y.s_2.l0(holder.coverView.getContext()).x;
            request.p(screenWidth, (int) (screenWidth * height * 1.0f / width));
        }
        request.L(holder.coverView);
    }

    public CardImageLoader(VipImageAdapter.ImageRequestListener listener, VipImageAdapter.ImageViewHolder viewHolder, int position, Drawable placeholder) {
        this.listener = listener;
        this.viewHolder = viewHolder;
        this.position = position;
        this.placeholder = placeholder;
    }
}
