/*
 * An image view that pans with one finger and pinch-zooms with two, while keeping the bitmap
 * covering viewRect. Each gesture edits drawMatrix starting from savedMatrix, which is captured
 * when the first finger goes down or when a pinch starts. When a finger lifts, settleImage clamps
 * the scale into minScale..maxScale, or slides the image back so no gap shows inside viewRect,
 * animating the change for 300 ms. The animating flag swallows touches during that time, and
 * settleImage runs again afterwards in case one correction leaves another. viewRect, minScale and
 * maxScale are public so callers can set them to match a crop area.
 */
package avatar.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    public static final int NO_FLAGS = 0;
    public Bitmap bitmap;
    public Matrix drawMatrix = new Matrix();
    public float maxScale = 1.0f;
    public float minScale = 1.0f;
    public float offsetX;
    public float offsetY;
    /**
     * This is the finger spacing when the pinch began. The current spacing divided by it gives the
     * zoom factor.
     */
    public float oldDistance = 1.0f;
    /**
     * This is the zoom centre. It is chosen when a pinch starts and reused by the scale
     * corrections in settleImage.
     */
    public PointF pivot = new PointF();
    public float scaleRatio = 0.0f;
    public Matrix savedMatrix = new Matrix();
    public boolean touched = false;
    /**
     * 0 means idle, 1 means dragging and 2 means pinching.
     */
    public int touchMode = 0;
    public Rect viewRect;
    public boolean animating = false;
    public PointF lastTouch = new PointF();

    public ZoomImageView(Context context) {
        super(context);
        this.viewRect = new Rect();
        getDrawingRect(this.viewRect);
    }

    /**
     * Returns the distance between the first two pointers, or 0 with fewer than two. Callers treat
     * 0 as below their 10 px threshold.
     */
    public final float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0.0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((y * y) + (x * x));
    }

    /**
     * The scale limits are checked first. The position is only clamped when the scale is already
     * in range; after a scale fix, the delayed re-run handles the position.
     */
    public final void settleImage() {
        if (this.bitmap != null) {
            float width = (float) this.viewRect.width();
            float height = (float) this.viewRect.height();
            float[] values = new float[9];
            this.drawMatrix.getValues(values);
            float offsetX = values[2];
            float offsetY = values[5];
            float currentScale = values[0];
            Animation animation;
            if (currentScale > this.maxScale) {
                // E.g. scale 3 with maxScale 1.5 gives a ratio of 0.5. The matrix is set to its
                // final value at once, and the animation starts at 1 / 0.5 = 2x and shrinks to 1,
                // so the image appears to shrink back.
                this.scaleRatio = this.maxScale / currentScale;
                this.drawMatrix.postScale(this.scaleRatio, this.scaleRatio, this.pivot.x, this.pivot.y);
                setImageMatrix(this.drawMatrix);
                animation = new ScaleAnimation(1.0f / this.scaleRatio, 1.0f, 1.0f / this.scaleRatio, 1.0f, this.pivot.x, this.pivot.y);
            } else if (currentScale < this.minScale) {
                // Here the corrected matrix is not applied straight away. The animation grows the
                // shown image by the ratio, and the re-run of settleImage after 300 ms applies the
                // matrix.
                this.scaleRatio = this.minScale / currentScale;
                this.drawMatrix.postScale(this.scaleRatio, this.scaleRatio, this.pivot.x, this.pivot.y);
                animation = new ScaleAnimation(1.0f, this.scaleRatio, 1.0f, this.scaleRatio, this.pivot.x, this.pivot.y);
            } else {
                boolean adjust = false;
                float imageWidth = ((float) this.bitmap.getWidth()) * currentScale;
                float imageHeight = ((float) this.bitmap.getHeight()) * currentScale;
                // dx and dy are how far the image's left and top edges lie past viewRect's left
                // and top. A negative value means a gap shows on that side.
                float dx = ((float) this.viewRect.left) - offsetX;
                float dy = ((float) this.viewRect.top) - offsetY;
                if (dx < 0.0f) {
                    adjust = true;
                    offsetX = (float) this.viewRect.left;
                }
                if (dy < 0.0f) {
                    adjust = true;
                    offsetY = (float) this.viewRect.top;
                }
                // imageWidth - dx is how much of the image lies right of viewRect.left. Less than
                // the rect width leaves a gap on the right, so the right edge is pinned. E.g. left
                // 0, width 600 and a 900 px image at offsetX -400 give 500 < 600, so offsetX
                // becomes -300. When the image is narrower than the rect, both checks fire and
                // this later one wins.
                if ((imageWidth - dx) - width < 0.0f) {
                    adjust = true;
                    offsetX = ((float) this.viewRect.left) - (imageWidth - width);
                }
                if ((imageHeight - dy) - height < 0.0f) {
                    adjust = true;
                    offsetY = ((float) this.viewRect.top) - (imageHeight - height);
                }
                if (adjust) {
                    float dx2 = offsetX - values[2];
                    float dy2 = offsetY - values[5];
                    values[2] = offsetX;
                    values[5] = offsetY;
                    this.drawMatrix.setValues(values);
                    setImageMatrix(this.drawMatrix);
                    // The matrix already holds the final position. The animation starts shifted
                    // back by the applied delta and slides to zero.
                    animation = new TranslateAnimation(-dx2, 0.0f, -dy2, 0.0f);
                } else {
                    setImageMatrix(this.drawMatrix);
                    animation = null;
                }
            }
            if (animation != null) {
                this.animating = true;
                animation.setDuration(300);
                startAnimation(animation);
                // Waits out the animation on a background thread, then clears it on the UI thread
                // and settles again. The re-run makes no animation once nothing needs adjusting,
                // which ends the chain.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ZoomImageView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                ZoomImageView.this.clearAnimation();
                                ZoomImageView.this.settleImage();
                            }
                        });
                        ZoomImageView.this.animating = false;
                    }
                }).start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed and ignored while a settle animation plays.
        if (this.animating) {
            return true;
        }
        // After masking, the actions are 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN and 6 POINTER_UP.
        switch (event.getAction() & 0xff) {
            case 0:
                // The gesture starts from the matrix the view is actually showing.
                this.drawMatrix.set(getImageMatrix());
                this.savedMatrix.set(this.drawMatrix);
                this.lastTouch.set(event.getX(), event.getY());
                this.touchMode = 1;
                break;
            case 1:
                settleImage();
                this.touchMode = 0;
                break;
            case 2:
                if (this.touchMode == 1) {
                    this.drawMatrix.set(this.savedMatrix);
                    // Each move rebuilds the matrix from savedMatrix plus the total offset since
                    // DOWN, so small errors do not build up across events.
                    this.drawMatrix.postTranslate(event.getX() - this.lastTouch.x, event.getY() - this.lastTouch.y);
                    setImageMatrix(this.drawMatrix);
                } else if (this.touchMode == 2) {
                    this.drawMatrix.set(this.drawMatrix);
                    float newDistance = spacing(event);
                    // A spacing of 10 px or less, including 0 for a lone pointer, keeps the last
                    // matrix and avoids wild factors from tiny distances. E.g. fingers 200 px
                    // apart at the start and 300 now give a scale of 1.5 around the pivot.
                    if (newDistance > 10.0f) {
                        this.drawMatrix.set(this.savedMatrix);
                        float scale = newDistance / this.oldDistance;
                        this.drawMatrix.postScale(scale, scale, this.pivot.x, this.pivot.y);
                    }
                    setImageMatrix(this.drawMatrix);
                }
                break;
            case 5:
                this.oldDistance = spacing(event);
                // A pinch only starts when the spacing is over 10 px. Otherwise touchMode is left
                // as it was.
                if (this.oldDistance > 10.0f) {
                    this.savedMatrix.set(this.drawMatrix);
                    PointF mid = this.pivot;
                    if (this.bitmap != null) {
                        // Place the zoom pivot in proportion to how far the image overhangs each side of the crop rect
                        float leftToLeft;
                        float topToTop;
                        float[] values = new float[9];
                        this.drawMatrix.getValues(values);
                        float offsetX = values[2];
                        float offsetY = values[5];
                        float scale = values[0];
                        float bitmapWidth = (float) this.bitmap.getWidth();
                        float bitmapHeight = (float) this.bitmap.getHeight();
                        float viewWidth = bitmapWidth * scale;
                        float viewHeight = bitmapHeight * scale;
                        float f = ((float) this.viewRect.left) - offsetX;
                        // Overhangs of 1 px or less are raised to 1, so both weights stay positive
                        // and the sum below is never zero.
                        if (f <= 1.0f) {
                            leftToLeft = 1.0f;
                        } else {
                            leftToLeft = f;
                        }
                        float rightToRight = (offsetX + viewWidth) - ((float) this.viewRect.right);
                        if (rightToRight <= 1.0f) {
                            rightToRight = 1.0f;
                        }
                        // The pivot's x splits the rect width in the ratio of left to right
                        // overhang. E.g. overhangs of 300 and 100 on a 600-wide rect at left 0
                        // give 600 * 300 / 400 = 450.
                        float midX = (((((float) this.viewRect.width()) * leftToLeft) / (leftToLeft + rightToRight)) + ((float) this.viewRect.left)) / 1.0f;
                        float f2 = ((float) this.viewRect.top) - offsetY;
                        if (f2 <= 1.0f) {
                            topToTop = 1.0f;
                        } else {
                            topToTop = f2;
                        }
                        float bottomToBottom = (offsetY + viewHeight) - ((float) this.viewRect.bottom);
                        if (bottomToBottom <= 1.0f) {
                            bottomToBottom = 1.0f;
                        }
                        // The y value uses the same split, applied to the top and bottom overhang.
                        mid.set(midX, ((((topToTop * ((float) this.viewRect.height())) / (topToTop + bottomToBottom)) + ((float) this.viewRect.top)) / 1.0f));
                    }
                    this.touchMode = 2;
                    break;
                }
                break;
            case 6:
                // Lifting any finger ends the gesture and settles the image. A finger still down
                // does nothing until all fingers lift and a new DOWN arrives.
                settleImage();
                this.touchMode = 0;
                break;
        }
        // Set for every event that gets past the animating check, including events that change
        // nothing.
        this.touched = true;
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The bitmap is kept for the size-based scale and offset math. A null clears it, and that
        // math is then skipped.
        this.bitmap = bitmap;
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }
}
