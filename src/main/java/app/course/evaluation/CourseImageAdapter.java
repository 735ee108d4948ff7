/*
 * Shows a list of picture strings, one card row each. Binding a row records its string in the
 * holder and starts a request. Once the picture is ready, the request's listener sets the card and
 * cover ratios to the picture's width:height and posts an ImageLoadRunnable on the cover. The
 * recorded string lets the listener skip rows that have since been bound again.
 */
package app.course.evaluation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import cn.seltador.ease.fm.R;

import java.util.List;

/**
 * 显示课程图片列表。
 */
public class CourseImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> images;

    @Override
    public int getItemCount() {
        // Without a list there are no rows.
        return (images != null) ? images.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.course_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // images must not shrink between getItemCount and this call, or get throws.
        final String image = images.get(position);
        imageHolder.boundImage = image;
        e.e.a.i request = e.e.a.c.f(imageHolder.coverView)
                .l(image)
                .E(new ImageAdapter(this) {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Compared by reference with the string this bind captured; when the row
                        // has been bound to another image since, this result leaves the row alone.
                        if (imageHolder.boundImage != image) {
                            return false;
                        }
                        Drawable drawable = (Drawable) resource;
                        e.m.a.a.g(2, "onResourceReady", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageHolder.cardView.getLayoutParams();
                        // A 1080 by 720 picture gives "1080:720", so the card keeps the picture's
                        // shape.
                        layoutParams.dimensionRatio = String.format("%d:%d", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        imageHolder.cardView.setLayoutParams(layoutParams);
                        layoutParams = (ConstraintLayout.LayoutParams) imageHolder.coverView.getLayoutParams();
                        layoutParams.dimensionRatio = String.format("%d:%d", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        imageHolder.coverView.setLayoutParams(layoutParams);
                        // Posted, so the runnable runs on the UI thread after this callback
                        // returns, with the row and this position.
                        imageHolder.coverView.post(new ImageLoadRunnable(this, imageHolder, position, drawable));
                        // Returning false lets Glide go on handling the result as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        return false;
                    }
                });
        // The request is run into a 100 by 100 PreloadTarget, which loads without drawing into a
        // view; the listener is what acts on the result.
        request.I(com.bumptech.glide.request.target.PreloadTarget.obtain(request.B, 100, 100));
    }

    /**
     * The load listener of one row's picture; it keeps the adapter whose image list the row reads.
     */
    public abstract static class ImageAdapter implements e.e.a.r.f {
        public final CourseImageAdapter outer;

        public ImageAdapter(CourseImageAdapter outer) {
            this.outer = outer;
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final View cardView;
        public final ImageView coverView;
        /** The runnable that reloads the picture at screen width knows the cover by this name. */
        public final ImageView imageView;
        /** The image that the row was last bound to. */
        public String boundImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            coverView = itemView.findViewById(R.id.cover);
            imageView = coverView;
        }
    }
}
