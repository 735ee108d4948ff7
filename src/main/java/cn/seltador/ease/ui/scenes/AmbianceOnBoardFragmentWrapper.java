/*
 * Wraps an AmbianceFragment in the same cover layout for onboarding. It uses the same colors,
 * background image chain and child fragment, but has no view model and reacts to no taps. Instead
 * it scales the cover once to fill the view, in a runnable posted after inflation. Its back
 * callback is enabled on attach and disabled in W0, and its a() body only passes a message
 * containing the ambiance id to a.h.
 */
package cn.seltador.ease.ui.scenes;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentContainerView;

import app.ambiance.scenes.listeners.AmbiancePanelCallback;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import e.m.a.a;

import m.a.b;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Provide fixed properties for each AmbianceFragment
 */
public class AmbianceOnBoardFragmentWrapper extends BaseFragment implements AmbiancePanelCallback, AmbianceFragment.CoverListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read in P0 from the parcelable under "amb". onCreateView uses its image and colors, and the
     * back callback and W0 read its id.
     */
    public Ambiance ambiance;
    public AmbiancePanelCallback parentListener;
    public View footerView;
    public View midView;
    public View coverView;
    public ImageView backgroundImage;

    /**
     * Starts enabled. W0 is the only place shown that turns it off.
     */
    public final b backPressedCallback = new b(true) {
        @Override
        public void a() {
            a.h("handleBackPressed cover: " + ambiance.id);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // W0 clears the flag, so enabling it again here restores it if the same instance is
        // attached again.
        backPressedCallback.setEnabled(true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        ambiance = e_4.getParcelable("amb");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept only when t implements AmbiancePanelCallback. Otherwise slide and close events are
        // not forwarded.
        if (this.t instanceof AmbiancePanelCallback) {
            parentListener = (AmbiancePanelCallback) (this.t);
        }

        View view = inflater.inflate(R.layout.fragment_ambiance_wrapper, null);
        backgroundImage = view.findViewById(R.id.home_cover_bg);
        FragmentContainerView videoContainer = view.findViewById(R.id.home_cover_video);
        coverView = view.findViewById(R.id.home_cover);
        footerView = view.findViewById(R.id.home_cover_footer);
        midView = view.findViewById(R.id.home_cover_mid);

        // The pivot is anchored to the top edge. Pivot X is set in the posted runnable, once the
        // cover's width is known.
        coverView.setPivotY(0);
        videoContainer.setElevation(-1);

        e.e.a.c.c(getContext()).g(this).i(ambiance.getImage()).L(backgroundImage);

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable footerDrawable = new GradientDrawable();

        drawable.setColors(ambiance.getMidColors());
        footerDrawable.setColors(ambiance.getFooterColors());
        midView.setBackground(drawable);
        footerView.setBackground(footerDrawable);

        AmbianceFragment fragment = AmbianceFragment.newInstance(ambiance);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        // replace means a rebuilt view gets one new child instead of a second one stacked on the
        // first.
        transaction.replace(videoContainer.getId(), fragment, "tag-test");
        transaction.commitAllowingStateLoss();

        // Sizes are read in a posted runnable because the newly inflated cover has no width or
        // height yet at this point.
        coverView.post(new Runnable() {
            @Override
            public void run() {
                int width = coverView.getWidth();
                int height = coverView.getHeight();
                // A zero width or height ends the runnable without scaling, leaving the cover at
                // 1.0. Nothing schedules a retry.
                if (width * height == 0) {
                    return;
                }
                coverView.setPivotX(coverView.getWidth() / 2.0f);
                // scale the cover up until it fills the whole fragment view
                float scale = Math.max(requireView().getHeight() * 1.0f / coverView.getHeight(), requireView().getWidth() * 1.0f / coverView.getWidth());

                // The scale is set directly, with no animation, so no slide offsets are produced
                // here and the bands keep the alpha the layout gives them.
                coverView.setScaleY(scale);
                coverView.setScaleX(scale);
            }
        });
        return view;
    }

    @Override
    public void W0() {
        D = true;
        a.h(new StringBuilder("onDetach cover: ").append(ambiance.id).toString());

        // After this, the callback no longer takes back presses, though it stays registered.
        backPressedCallback.setEnabled(false);
    }

    @Override
    public void onSlide(float slideOffset) {
        // The parent receives the raw offset. Then both bands fade to 1 minus the offset, so 0.3
        // gives 0.7.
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
        // backgroundImage is null before onCreateView, so earlier calls do nothing.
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
        if (backgroundImage != null) {
            backgroundImage.setVisibility(View.GONE);
        }
    }
}
