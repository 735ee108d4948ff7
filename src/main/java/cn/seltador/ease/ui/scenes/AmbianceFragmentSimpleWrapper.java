/*
 * Wraps one ambiance scene: a cover image loaded from the ambiance's image, over a child
 * AmbianceFragment that plays the video and, through CoverListener, shows or hides that image. The
 * ambiance is read from the arguments under the key amb. An AmbiancePlayerViewModel obtained
 * through LifecycleHolder's instance supplies seekPosition, barVisibleState and lockState, each
 * watched by its own observer class. Clicking the cover removes the scenes picker panel if one is
 * found and hides the bar, and the back-press callback performs that same click.
 */
package cn.seltador.ease.ui.scenes;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import app.common.state.LifecycleHolder;
import app.ambiance.scenes.listeners.AmbianceWrapperAlphaObserver;
import app.ambiance.scenes.listeners.AmbianceWrapperBoolObserver;
import app.ambiance.scenes.listeners.AmbianceWrapperLongObserver;
import app.ambiance.scenes.listeners.AmbiancePanelCallback;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;

import e.m.a.a;

import java.util.Optional;

import m.a.b;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import m.p.z_2;

public class AmbianceFragmentSimpleWrapper extends BaseFragment implements AmbianceFragment.CoverListener {
    public Ambiance ambiance;

    public AmbiancePanelCallback parentListener;

    public ImageView coverBackground;
    public View coverView;

    /**
     * When a() runs it logs the ambiance id and clicks coverView, so back acts like tapping the
     * cover; W0 turns it off with setEnabled(false).
     */
    public final b backPressedCallback = new b(false) {
        @Override
        public void a() {
            a.h("handleBackPressed cover: " + ambiance.id);

            coverView.performClick();
        }
    };

    public static final int DEFAULT_VALUE = 0;
    public AmbiancePlayerViewModel viewModel;

    /**
     * True only when the value read from seekPosition equals this ambiance's id (an empty value
     * counts as 0), the bar is visible and it is not locked; for example seekPosition 7 with id 7,
     * bar shown and unlocked gives true.
     */
    public boolean isCoverActive() {
        boolean selected = ((Long)(Optional.ofNullable(viewModel.seekPosition.d()).orElse(0L))).longValue() == ambiance.id;
        return selected && viewModel.isBarVisible() && !viewModel.isLocked();
    }


    @Override
    public void M0(Context context) {
        super.M0(context);

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when this fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        // No null check on the arguments: the bundle must carry an Ambiance under amb, or later
        // uses of ambiance fail.
        this.ambiance = e_4.getParcelable("amb");
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (t instanceof AmbiancePanelCallback) {
            this.parentListener = (AmbiancePanelCallback) t;
        }

        viewModel = new z_2(LifecycleHolder.getInstance())
                .a(AmbiancePlayerViewModel.class);


        View view = inflater.inflate(R.layout.fragment_ambiance_simple_wrapper, null);
        coverBackground = view.findViewById(R.id.home_cover_bg);
        FragmentContainerView videoContainer = view.findViewById(R.id.home_cover_video);
        coverView = view.findViewById(R.id.home_cover);
        // Pivot at the top edge, so any vertical scaling of the cover grows from the top.
        coverView.setPivotY(DEFAULT_VALUE);
        coverView.setOnClickListener(this::onCoverClick);
        // Negative elevation draws the video container below siblings that keep the default
        // elevation.
        videoContainer.setElevation(-1);

        e.e.a.c.c(getContext()).g(this).i(ambiance.getImage()).L(coverBackground);

        GradientDrawable topDrawable = new GradientDrawable();
        GradientDrawable bottomDrawable = new GradientDrawable();
        topDrawable.setColors(ambiance.getMidColors());
        bottomDrawable.setColors(ambiance.getFooterColors());

        AmbianceFragment fragment = AmbianceFragment.newInstance(ambiance);

        FragmentManager childFragmentManager =  getChildFragmentManager();
        FragmentTransaction t = childFragmentManager.beginTransaction();
        t.setReorderingAllowed(true);
        // replace swaps out any video fragment already in the container, so recreating the view
        // leaves a single AmbianceFragment; commitAllowingStateLoss lets this run even after state
        // was saved.
        t.replace(videoContainer.getId(), fragment, "tag-test");
        t.commitAllowingStateLoss();


        // Each observer receives this wrapper and is registered with the view lifecycle owner.
        viewModel.seekPosition.e(getViewLifecycleOwner(), new AmbianceWrapperLongObserver(this));
        viewModel.barVisibleState.e(getViewLifecycleOwner(), new AmbianceWrapperBoolObserver(this));
        viewModel.lockState.e(getViewLifecycleOwner(), new AmbianceWrapperAlphaObserver(this));

        return view;
    }

    private void onCoverClick(final View view) {
        // The panel is looked up by the ScenesBgWithPickerFragment class name in the manager above
        // t's parent fragment and removed with fade animations; if any link in that chain is
        // missing, only the bar is hidden.
        if (t != null) {
            Fragment simple = t.getParentFragment();
            if (simple != null) {
                FragmentManager fm = simple.getParentFragmentManager();
                Fragment panelFragment = fm.findFragmentByTag(ScenesBgWithPickerFragment.class.getSimpleName());
                if (panelFragment != null) {
                    FragmentManager childFm = t.getParentFragment().getParentFragmentManager();
                    FragmentTransaction t = childFm.beginTransaction();
                    t.setCustomAnimations(R.anim.scenes_fade_in,
                            R.anim.scenes_fade_out, R.anim.scenes_fade_in, R.anim.scenes_fade_out);
                    t.remove(panelFragment);
                    t.commitAllowingStateLoss();
                }
            }
        }

        // Runs on every click, whether or not a panel was removed.
        viewModel.setBarVisible(false);
    }

    @Override
    public void W0() {
        D = true;
        a.h("onDetach cover: " + ambiance.id);

        backPressedCallback.setEnabled(false);
    }

    @Override
    public void showCover() {
        // Null until T0 inflates the view, so calls from the child before then have no effect.
        if (this.coverBackground != null) {
            this.coverBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCover() {
        if (this.coverBackground != null) {
            this.coverBackground.setVisibility(View.GONE);
        }
    }
}
