/*
 * RecyclerView adapter that shows a fixed header followed by one row per image url. Position 0
 * uses view type 1, is inflated from the constructor's layout id and is never bound, while later
 * positions are image rows whose layout depends on RestrictRepository. Each image row preloads its
 * url through Glide. Once the image is ready, the row sizes its card and cover to the image's
 * aspect ratio and posts a CardImageLoader to the cover view.
 */
package app.vip.callback;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import cn.seltador.ease.fm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class VipImageAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(final View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card);
            this.coverView =
                    ((ImageView) view.findViewById(R.id.cover));
        }


        public final View cardView;
        public final ImageView coverView;
        /** The image that the row was last bound to. */
        public String boundImage;
    }
    public VipImageAdapter(final int layoutResId) {
        this.layoutResId = layoutResId;
    }


    @Override
    public int getItemCount() {
        List<String> imageUrls = this.imageUrls;
        int n;
        if (imageUrls != null) {
            n = imageUrls.size();
        }
        else {
            n = 0;
        }
        // The header is always counted, so a null or empty url list still gives one item, and
        // three urls give four.
        return n + 1;
    }


    @Override
    public int getItemViewType(final int n) {
        if (n == 0) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
            final int n) {
        if (getItemViewType(n) == 0) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder)viewHolder;
            // The x of the value that m.y.s_2.l0 returns for the cover's context is used below as
            // both the preload width and height.
            final int x = m.y.s_2.l0(imageViewHolder.coverView.getContext()).x;

            // Row positions are offset by one for the header, so position 1 reads url 0, and
            // imageUrls must be non-null whenever image rows exist.
            final String image = imageUrls.get(n - 1);
            // The url is recorded before the request so the ready callback can tell whether this
            // holder has since been rebound.
            imageViewHolder.boundImage = image;
            RequestBuilder into = Glide.with(imageViewHolder.coverView).load(image).
                listener((new ImageRequestListener() {
                    @Override
                    public final boolean onLoadFailed(final GlideException exception, final Object o, final Target target,
                                           final boolean b) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }


                    @Override
                    public final boolean onResourceReady(final Object o, final Object o2,
                                           final Target target,
                                           final DataSource dataSource, final boolean b) {
                        // A recycled holder may have been rebound while this load ran. The result
                        // is dropped unless the holder still holds this same String object.
                        if (imageViewHolder.boundImage != image) {
                            return false;
                        }
                        final Drawable drawable = (Drawable) o;
                        final String tag = "onResourceReady";
                        final Object[] array = new Object[2];
                        array[0] = drawable.getIntrinsicWidth();
                        array[1] = drawable.getIntrinsicHeight();
                        e.m.a.a.g(2, tag, array);
                        // match the card and cover aspect ratio to the loaded image
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) imageViewHolder.cardView.getLayoutParams();
                        // A 1080x540 image gives the ratio "1080:540", so the card keeps the
                        // image's shape at whatever width it is laid out.
                        layoutParams.dimensionRatio = String.format("%d:%d",
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        imageViewHolder.cardView.setLayoutParams(layoutParams);
                        ConstraintLayout.LayoutParams coverParams =
                                ((ConstraintLayout.LayoutParams) imageViewHolder.coverView.getLayoutParams());
                        coverParams.dimensionRatio = String.format("%d:%d",
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        imageViewHolder.coverView.setLayoutParams(coverParams);
                        // Posting runs the CardImageLoader on a later main-thread turn, after the
                        // layout params set above. It receives this listener, the holder, the
                        // position and the drawable.
                        imageViewHolder.coverView.post(new CardImageLoader(this, imageViewHolder, n, drawable));
                        // Returning false lets Glide finish its normal completion handling as
                        // well.
                        return false;
                    }
                }));
            // No ImageView target is given, so this call itself draws nothing into the cover.
            into.preload(x, x);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup
            viewGroup, final int n) {
        // The header gets an anonymous ViewHolder because onBindViewHolder never binds type 1.
        if (n == 1) {
            final View inflate = LayoutInflater.from(viewGroup.getContext())
                    .inflate(this.layoutResId, viewGroup, false);
            return new RecyclerView.ViewHolder(inflate) {
            };
        }
        // The image row layout is chosen each time a holder is created, so holders created before
        // and after a restrict change can differ.
        final View inflate2 = LayoutInflater.from(viewGroup.getContext())
                .inflate(RestrictRepository.getInstance().isNewVipImages
                        () ? R.layout.vip_image_item_full : R.layout.vip_image_item, viewGroup, false);
        return new ImageViewHolder(inflate2);
    }


    /**
     * Replaces the list; the new list may be longer or shorter, so the whole data set is notified
     * (the header has no binding).
     */
    public void setImageUrls(final List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.notifyDataSetChanged();
    }


    /**
     * Glide listener of one image row; the cover loader it posts reads the urls through adapter.
     */
    public abstract class ImageRequestListener implements RequestListener {
        /**
         * Holds the outer adapter so code that is given this listener can reach the adapter's
         * data.
         */
        public final VipImageAdapter adapter = VipImageAdapter.this;
    }

    public int layoutResId;
    public List<String> imageUrls;
}
