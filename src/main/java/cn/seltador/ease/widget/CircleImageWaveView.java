/*
 * Draws the assigned image cropped into a circle, with an optional fill behind it, a filled arc
 * segment across its lower part and an optional stroked ring on top. Every image setter converts
 * the image to a Bitmap and calls updateShader. That method rebuilds the paints, radii, rectangles
 * and shader matrix that onDraw reads, and size and border changes rerun it too. The superclass
 * constructor can set an image before this class is constructed, so the initialized and
 * pendingUpdate flags postpone that first rebuild until the constructor ends.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.seltador.ease.fm.R;

public class CircleImageWaveView extends AppCompatImageView {

    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_INSIDE;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public final RectF waveArcRect = new RectF();
    public final RectF imageRect = new RectF();

    public final RectF viewRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();

    public final Paint borderPaint = new Paint();

    public final Paint fillPaint = new Paint();

    public int borderColor = Color.BLACK;
    public int fillColor = Color.TRANSPARENT;
    public Path wavePath;
    public Paint wavePaint;
    public int waveColor = 0xb30a1531;
    public int borderWidth = 0;
    public Bitmap bitmap;

    public BitmapShader shader;

    public int bitmapWidth;

    public int bitmapHeight;

    public float imageRadius;

    public float borderRadius;

    public ColorFilter colorFilter;

    public boolean borderOverlay;

    /**
     * Set at the end of the constructor. Until then updateShader only records pendingUpdate,
     * because this class's own fields are not initialized while the superclass constructor runs.
     */
    public boolean initialized;

    public boolean pendingUpdate;

    public CircleImageWaveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attribute indexes follow the entry order of the CircleImageWaveView styleable. The
        // defaults give no border, a black border color, no overlay and no fill.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWaveView, 0, 0);

        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, Color.BLACK);
        borderOverlay = a.getBoolean(1, false);
        fillColor = a.getColor(3, Color.TRANSPARENT);
        a.recycle();
        wavePath=new Path();

        wavePaint=new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        // The setScaleType override never forwards to the superclass, so this call is the only
        // place the scale type reaches the ImageView.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized = true;

        // Replays an updateShader call made during the superclass constructor, for example when
        // the layout supplies an image.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    private Path getWavePath(){
        wavePath.reset();
        float pathViewHeight=this.getHeight();
        float topRatio=0.7f;
        float lineY=topRatio*pathViewHeight;
        wavePath.moveTo(pathViewHeight,lineY);
        wavePath.lineTo(pathViewHeight,pathViewHeight);
        wavePath.lineTo(0f,pathViewHeight);
        wavePath.lineTo(0f,lineY);
        wavePath.close();
        return wavePath;
    }



    /**
     * Returns the drawable's own Bitmap when it is a BitmapDrawable, otherwise renders the
     * drawable into a new ARGB_8888 bitmap. Returns null for a null drawable or when rendering
     * fails.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            // A ColorDrawable has no intrinsic size, so its color is painted into a 2x2 bitmap,
            // and the CLAMP shader spreads that color across the whole circle.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Recomputes all drawing state from the bitmap, the view size and the border settings, then
     * invalidates. It stops early before construction ends, while the view has no size
     * (onSizeChanged calls it again later), or when there is no bitmap, in which case it only
     * invalidates.
     */
    public final void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        if (bitmap == null) {
            invalidate();
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);


        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on its radius, so half the border width comes off each
        // half-extent. A 100x100 view with borderWidth 4 gives radius 48, and the stroke covers 46
        // to 50, ending at the view edge.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        imageRect.set(viewRect);
        // Without overlay the image shrinks inside the whole border width: 100 becomes 92 and
        // imageRadius is 46, which meets the stroke's inner edge. With overlay the image keeps
        // radius 50 and the ring paints over it.
        if (!borderOverlay) {
            imageRect.inset(borderWidth, borderWidth);
        }
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        // The arc rectangle sits 0.2 px outside the border inset. With borderWidth 4 in a 100 px
        // view its radius is 46.2, just past the image edge and under the stroke.
        float arcInset = borderWidth - 0.2f;
        waveArcRect.set(arcInset, arcInset, getWidth() - arcInset, getHeight() - arcInset);

        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Scales the bitmap so it covers imageRect and centers the overflow on one axis. For a
        // 100x100 rect and a 200x100 bitmap, 200*100 > 100*100, so scale = 1 and dx = (100 - 200)
        // * 0.5 = -50, which centers the wider bitmap and cuts off its sides.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adds imageRect's top-left so the image stays aligned with the inset rectangle when the
        // border does not overlay it.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        shader.setLocalMatrix(shaderMatrix);

        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Layers from bottom to top: fill circle, image circle, wave segment and border ring. With no
     * bitmap nothing is drawn, not even the fill or the border.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }

        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius, fillPaint);
        }
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius, imagePaint);
        // With useCenter false and a FILL paint, the region between the arc and its chord is
        // filled. The arc runs 130 degrees clockwise from 25 degrees, which on the y-down canvas
        // covers the lower part of the circle.
        canvas.drawArc(waveArcRect, 25, 130, false, wavePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius, borderPaint);
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Passing true throws, and false is not forwarded to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // Color changes only need the paint updated and a redraw, not updateShader, because no
        // geometry depends on them. setFillColor works the same way.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // Width feeds borderRadius, imageRect and the arc rectangle, so the full rebuild runs.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Filters are compared by reference. The filter goes on imagePaint only, so fill, wave and
        // border keep their colors.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(this.fillColor);
        invalidate();
    }

    public void setFillColorResource(int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        // The superclass call must come first, because the bitmap is read back from getDrawable,
        // which holds the resource only after that call.
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null uri clears the bitmap, so onDraw draws nothing.
        bitmap = (uri != null) ? drawableToBitmap(getDrawable()) : null;
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any type other than CENTER_INSIDE throws. The accepted type is not forwarded, because
        // the constructor already applied it.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
