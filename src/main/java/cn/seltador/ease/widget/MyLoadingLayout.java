/*
 * Overlay that switches between a loading view and an error panel with an icon and a message, and
 * hides itself when content is shown. Its child views are looked up in onFinishInflate, so the
 * show methods work only after inflation. Tapping the error area's click target switches the
 * layout back to loading and then calls the reload listener.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltador.ease.fm.R;

import app.util2.ClickDebouncer;

import app.log.Logger;

public class MyLoadingLayout extends ConstraintLayout {

    public View loadingView;
    public TextView errorText;
    public View errorLayout;
    public ImageView errorIcon;

    public MyLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    public void showError(int string) {
        // Only the two refresh-failure strings count as network errors and get the network icon;
        // every other resource gets the generic load-error icon.
        boolean isNet = string == R.string.error_fresh_fail_msg || string == R.string.error_fresh_fail;
        showErrorMessage(getContext().getString(string), isNet);
    }

    public void showErrorMessage(String message, boolean isNet) {
        // Shows the error over the whole layout, so it also makes the layout visible again after
        // showLoading(false) has hidden it.
        loadingView.setVisibility(GONE);
        setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
        errorText.setText(message);
        errorIcon.setImageResource(isNet ? R.mipmap.pic_net_err : R.mipmap.pic_load_err);
    }

    /**
     * false hides the whole layout, not just the spinner; the error panel is cleared in both
     * cases.
     */
    public void showLoading(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        errorLayout.setVisibility(GONE);
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    /*
     * The names the list screens use: the content is there (the layout goes), an error given as a
     * string resource or as a message, and an empty result.
     */
    public void showContent(boolean animated) {
        // animated is ignored; content is shown by hiding this overlay.
        showLoading(false);
    }

    public void showErrorRes(Integer string) {
        showError(string);
    }

    public void showErrorText(Integer string) {
        showError(string);
    }

    public void showError(String message, boolean isNet) {
        showErrorMessage(message, isNet);
    }

    /**
     * A search that found nothing shows the empty message; false hides the layout.
     */
    public void showEmpty(boolean empty) {
        if (empty) {
            showErrorMessage(getContext().getString(R.string.search_empty), false);
        } else {
            showLoading(false);
        }
    }

    public interface OnReloadListener {
        void onReload(View view);
    }

    public OnReloadListener reloadListener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.loading);
        errorText = findViewById(R.id.text_error);
        errorLayout = findViewById(R.id.text_error_layout);
        errorIcon = findViewById(R.id.icon_error);
        // Rapid repeated taps are dropped, and the spinner is shown before the listener runs. With
        // no listener set, the layout stays in loading.
        findViewById(R.id.click_rect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickDebouncer.isRapidClick()) {
                    return;
                }
                showLoading(true);
                Logger.debug("re-load click");
                if (reloadListener != null) {
                    reloadListener.onReload(view);
                }
            }
        });
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    public MyLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
