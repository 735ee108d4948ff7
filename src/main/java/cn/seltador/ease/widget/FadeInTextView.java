package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import java.util.Optional;

import lib.fade.text.FadeListener;

import app.player.listener.ControlsAnimationAction;
import app.player.listener.HideSecondaryViewRunnable;
import app.player.listener.ShowControlsRunnable;

/**
 * Text view that fades each character in one after another, starting whenever text is set.
 */
public class FadeInTextView extends AppCompatTextView {

    public CharSequence text;

    public SpannableString spannable;

    public long letterDuration;
    public long letterFadeInDuration = 200;

    public long startTime;

    public boolean animating = false;

    public Interpolator interpolator = new DecelerateInterpolator();

    public FadeListener listener;

    /**
     * @param context context
     * @param attrs   attributes to be use for building the view.
     */
    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FadeInTextView);

        try {
            letterDuration = a.getInteger(0, 120);
        } finally {
            a.recycle();
        }
    }

    /**
     * <p>Returns the text that will be displayed by the fade in view.</p>
     * @return The character sequence that is being displayed.
     */
    @Override
    @ViewDebug.CapturedViewProperty
    public CharSequence getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animating) {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            long timeSinceStart = currentTime - startTime;
            // Span order follows character order, so index i starts fading i letter durations
            // after the start.
            FadeSpan[] fadeSpans = spannable.getSpans(0, spannable.length(), FadeInTextView.FadeSpan.class);

            for (int i = 0; i < fadeSpans.length; i++) {
                FadeSpan span = fadeSpans[i];

                long spanTime = timeSinceStart - (i * letterDuration);
                // Elapsed time for this letter clamped to 0 to letterFadeInDuration, then
                // normalised to 0 to 1 for the interpolator.
                float opacity = Math.max(Math.min(spanTime, letterFadeInDuration), 0);
                float interpolated = interpolator.getInterpolation(opacity/ letterFadeInDuration);
                span.alpha = Math.max(Math.min(interpolated, 1f), 0f);
            }
            // Example: 10 letters at 120 ms plus a 200 ms fade gives 1400 ms before the animation
            // stops.
            long totalTime = (long) (letterDuration * fadeSpans.length + letterFadeInDuration);
            if (timeSinceStart < totalTime) {
                postInvalidateOnAnimation();
            } else {
                animating = false;
                if (listener != null) {
                    // The listener is cast to ControlsAnimationAction; any other FadeListener
                    // implementation throws here.
                    ControlsAnimationAction action = (ControlsAnimationAction) listener;
                    AudioPlayerFragment fragment = action.controller.fragment;
                    // The length term is multiplied by zero, so the delay is always 3000 ms.
                    fragment.handler.postDelayed(new ShowControlsRunnable(action),
                            Math.max(Optional.ofNullable(fragment.playerMemo.getText()).map(CharSequence::length)
                                    .orElse(1) * 0L, 3000L));
                }
            }
        }
    }

    /**
     * <p>Sets the interval between each letter being drawn on the stage.</p>
     * @param letterDuration The duration in milliseconds.
     */
    public void setLetterDuration(long letterDuration) {
        this.letterDuration = letterDuration;
    }

    /**
     * <p>Sets the fade in duration of each letter.</p>
     * @param letterFadeInDuration The duration in milliseconds.
     */
    public void setLetterFadeInDuration(long letterFadeInDuration) {
        this.letterFadeInDuration = letterFadeInDuration;
    }

    /**
     * <p>Sets the listener used when new text is set and when the animation has finished.</p>
     * @param fadeListener Class that implements the {@code FadeListener} to be used.
     */
    public void setListener(FadeListener fadeListener) {
        this.listener = fadeListener;
    }

    /**
     * <p>Sets the text to be displayed by this view.</p>
     * @param text The text to be displayed by the fade in view.
     * @param type This value is ignored.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.text = text;
        // Any incoming spans are copied, so old FadeSpans are removed before one fresh span is
        // added per character.
        spannable = new SpannableString(text);


        // Remove old spans
        FadeSpan[] fadeSpans =
                spannable.getSpans(0, spannable.length(), FadeSpan.class);

        for (FadeSpan fadeSpan : fadeSpans) {
            spannable.removeSpan(fadeSpan);
        }

        final int l = spannable.length();
        if(listener!=null){
            ((ControlsAnimationAction)listener).controller.fragment
                    .memoTitleLayout
                    .animate()
                    .alpha(0)
                    .setStartDelay(1200)
                    .setDuration(500)
                    .withEndAction(new HideSecondaryViewRunnable((ControlsAnimationAction)listener))
                    .start();
        }
        for (int i = 0; i < l; i++) {
            spannable.setSpan(new FadeSpan(), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        super.setText(spannable, BufferType.SPANNABLE);

        // Restart animation
        animating = true;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        postInvalidateOnAnimation();
    }

    public static class FadeSpan extends CharacterStyle implements UpdateAppearance
    {
        public float alpha = 0f;

        @Override
        public void updateDrawState(TextPaint tp) {
            // Replaces the alpha byte with the span's alpha, keeping RGB; alpha 0.5 gives 127 in
            // the top byte.
            tp.setColor((int) (alpha * 255) << 24 | (tp.getColor() & 0xffffff));
        }
    }
}
