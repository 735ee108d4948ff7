/*
 * Hosts one AmbianceFragment inside a cover card that a tap grows to fill the fragment view and a
 * second tap shrinks back. A shared AmbiancePlayerViewModel links the card to the rest of the
 * screen. Tapping sets its pik mode, and observers on seekPosition, pikModeState and lockState
 * decide whether this card is the current menu and whether its back callback is enabled. While
 * either scale animation runs, onSlide forwards the progress to the parent callback and fades the
 * mid and footer bands. The click and slide paths use views found in onCreateView, so that method
 * must have run first.
 */
package cn.seltador.ease.ui.scenes;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentContainerView;

import app.ambiance.scenes.listeners.AmbiancePanelCallback;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.ambiance.scenes.listeners.PikModeObserver;
import app.ambiance.scenes.listeners.RatioAnimateRunnable;
import app.common.state.LifecycleHolder;
import app.util.AppHelpers;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import e.m.a.a;

import java.util.Optional;

import m.a.b;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import m.p.z_2;
import androidx.lifecycle.Observer;

/**
 * Provide fixed properties for each AmbianceFragment
 * show / hide cover
 * slide animation
 * edit mode
 */
public class AmbianceFragmentWrapper extends BaseFragment implements AmbiancePanelCallback, Animator.AnimatorListener, AmbianceFragment.CoverListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read in P0 from the parcelable under "amb". onCreateView and every later path read its id,
     * image or colors, so it must be set before the view is built.
     */
    public Ambiance ambiance;
    /**
     * Holds the fragment's t only when that object implements AmbiancePanelCallback. Otherwise it
     * stays null and slide and close events are not forwarded.
     */
    public AmbiancePanelCallback parentListener;
    /**
     * Built in onCreateView from LifecycleHolder's instance. Its seekPosition, pikModeState and
     * lockState drive the observers registered there.
     */
    public AmbiancePlayerViewModel viewModel;
    public View coverView;
    public View footerView;
    public View midView;
    public ImageView backgroundImage;
    /**
     * Flips when a tap starts an animation, not when it ends. isCoverExpanded checks this flag
     * before it looks at the cover's scale.
     */
    public boolean isExpanded;

    /**
     * click to enlarge
     * click again to shrink
     */
    public View.OnClickListener coverClickListener = new View.OnClickListener() {
        // The direction depends only on the cover's current scaleX. Exactly 1.0 means the card is
        // collapsed and will grow; any other value, including mid-animation, makes it shrink back
        // to 1.0.
        @Override
        public void onClick(final View v) {
            // The parent is told to close before either direction begins.
            AmbianceFragmentWrapper.this.onClose();
            a.h("click cover: " + v.getScaleX() + "menuId: " + ambiance.id);
            // The edit log is sent only when the tap starts an expansion.
            if (v.getScaleX() == 1.0f) {
                AppHelpers.sendLog(new StringBuilder("action=edit, title="), ambiance.title, "sceneStatus");
            }

            // Pivot X is centered at tap time, and pivot Y was set to 0 in onCreateView, so the
            // card grows outward and down from its top edge.
            v.setPivotX(v.getWidth() / 2.0f);
            if (v.getScaleX() == 1.0f) {
                isExpanded = true;
                viewModel.setPikMode(true);

                // scale the cover up until it fills the whole fragment view
                float scale = Math.max(requireView().getHeight() * 1.0f / v.getHeight(), requireView().getWidth() * 1.0f / v.getWidth());
                v.animate().scaleX(scale).scaleY(scale).setDuration(500).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The isResumed check stops slide updates from going out after the
                        // fragment leaves the resumed state during the 500 ms animation.
                        if (isResumed()) {
                            onSlide(animation.getAnimatedFraction());
                        }
                    }
                }).start();
            } else {
                isExpanded = false;
                viewModel.setPikMode(false);

                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Shrinking reverses the fraction. At 0.25 through the animation the
                        // offset is 0.75, so onSlide puts the bands at alpha 0.25, reaching 1 at
                        // the end.
                        float scaleX = 1 - animation.getAnimatedFraction();
                        a.h(new StringBuilder("animation at: ").append(AmbianceFragmentWrapper.this).toString());
                        if (isResumed()) {
                            onSlide(scaleX);
                        }
                    }
                }).start();
            }
        }
    };

    public boolean isCurrentMenu() {
        // True only when the value from seekPosition.d() (0 if null) equals this ambiance's id,
        // pik mode is on and the model is not locked. This result sets whether the back callback
        // is enabled.
        return (Optional.ofNullable((Long) viewModel.seekPosition.d()).orElse(0L) == ambiance.id) && viewModel.isPikModeOn() && !viewModel.isLocked();
    }

    /**
     * Starts disabled. The observers below enable it only while isCurrentMenu holds.
     */
    public final b backPressedCallback = new b(false) {
        @Override
        public void a() {
            a.h("handleBackPressed cover: " + ambiance.id);
            closeEditMode();
        }
    };


    public void closeEditMode() {
        // in edit mode, close it
        // if not, do nothing beyond
        a.h("closeEditMode in: " + this);
        if (isCoverExpanded()) {
            // Reuses the tap path to collapse, so a back press or pik mode turning off runs the
            // same animation, model update and parent onClose as a tap.
            coverClickListener.onClick(coverView);
        }
    }

    /**
     * Counts as expanded while isExpanded is set or while the cover is at any scale other than
     * 1.0, so a cover that is still shrinking also counts.
     */
    public boolean isCoverExpanded() {
        if (isExpanded) {
            return true;
        }

        return coverView.getScaleX() != 1.0f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the dispatcher removes it when the
        // fragment is destroyed. Its enabled flag decides whether it takes part.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        ambiance = e_4.getParcelable("amb");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any other kind of t leaves parentListener null.
        if (this.t instanceof AmbiancePanelCallback) {
            parentListener = (AmbiancePanelCallback) (this.t);
        }

        viewModel = new z_2(LifecycleHolder.getInstance()).a(AmbiancePlayerViewModel.class);
        View view = inflater.inflate(R.layout.fragment_ambiance_wrapper, null);
        backgroundImage = view.findViewById(R.id.home_cover_bg);
        FragmentContainerView videoContainer = view.findViewById(R.id.home_cover_video);
        coverView = view.findViewById(R.id.home_cover);
        footerView = view.findViewById(R.id.home_cover_footer);
        midView = view.findViewById(R.id.home_cover_mid);

        // Pivot X waits until tap time, when the cover's width is known.
        coverView.setPivotY(0);
        // A negative elevation draws the video container beneath views at the default elevation.
        videoContainer.setElevation(-1);

        e.e.a.c.c(getContext()).g(this).i(ambiance.getImage()).L(backgroundImage);

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable footerDrawable = new GradientDrawable();

        drawable.setColors(ambiance.getMidColors());
        footerDrawable.setColors(ambiance.getFooterColors());
        midView.setBackground(drawable);
        footerView.setBackground(footerDrawable);

        // A new view starts with opaque bands unless the cover already counts as expanded. In that
        // case the alpha is left as it is.
        if (!isCoverExpanded()) {
            midView.setAlpha(1);
            footerView.setAlpha(1);
        }

        AmbianceFragment fragment = AmbianceFragment.newInstance(ambiance);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        // replace, not add, ensures a rebuilt view swaps in a fresh AmbianceFragment instead of
        // stacking a second one. commitAllowingStateLoss lets the commit run even after state has
        // been saved.
        transaction.replace(videoContainer.getId(), fragment, "tag-test");
        transaction.commitAllowingStateLoss();

        coverView.setOnClickListener(coverClickListener);
        viewModel.seekPosition.e(getViewLifecycleOwner(), new AmbianceFragmentWrapperAnchor(this, view) {
            @Override
            public void onChanged(final Object value) {
                // Every seekPosition change compares the new value with this id; null never counts
                // as current. It then re-checks the back callback and posts a RatioAnimateRunnable
                // with that flag to the root view's queue instead of running it inline.
                Long current = (Long) value;
                boolean isCurrent = current != null && current == ambiance.id;
                a.h(new StringBuilder("menuId: ").append(ambiance.id).append(" isCurrent: ").append(isCurrent).append(" current: ").append(current).toString());
                backPressedCallback.setEnabled(isCurrentMenu());
                view.post(new RatioAnimateRunnable(this, isCurrent));
            }

        });
        viewModel.pikModeState.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
                Boolean pikMode = (Boolean) value;
                // Only an explicit false collapses the card; null or true leave it as it is. The
                // back callback is re-checked in every case.
                if (pikMode != null && !pikMode) {
                    a.h("edit mode changed: " + pikMode);
                    closeEditMode();
                }
                backPressedCallback.setEnabled(isCurrentMenu());
            }
        });

        // lockState changes go to a PikModeObserver that holds this wrapper.
        viewModel.lockState.e(getViewLifecycleOwner(), new PikModeObserver(this));

        return view;
    }

    @Override
    public void W0() {
        D = true;
        a.h(new StringBuilder("onDetach cover: ").append(ambiance.id).toString());

        // Stops back presses from reaching this card, even though the callback stays registered
        // with the dispatcher.
        backPressedCallback.setEnabled(false);
    }

    @Override
    public void onSlide(float slideOffset) {
        // The parent receives the raw offset before the local fade is applied; for example, 0.4
        // leaves the bands at 0.6.
        if (parentListener != null) {
            parentListener.onSlide(slideOffset);
        }

        // expand:1 collapse 0
        // alpha from 1 to 0
        float value = 1 - slideOffset;
        midView.setAlpha(value);
        footerView.setAlpha(value);
    }

    @Override
    public void showCover() {
        // backgroundImage is null until onCreateView runs, so show and hide calls that arrive
        // earlier do nothing.
        if (backgroundImage != null) {
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClose() {
        if (parentListener != null) {
            parentListener.onClose();
        }
    }

    @Override
    public void hideCover() {
        // Same null guard as showCover.
        if (backgroundImage != null) {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
