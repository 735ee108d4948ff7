/*
 * Shows one topic's contents in a list or grid, backed by a TopMenuViewModel shared with the host
 * activity. The first view creation takes the menu from the intent and starts the load; later
 * views reuse what the model already holds. Contents, errors, unlock changes, the user profile and
 * card changes all redraw the adapter through LiveData tied to the view's lifecycle. Taps are
 * routed by content type, and everything that plays goes through play, which hands locked items to
 * the host activity's gift dialog.
 */
package cn.seltador.ease.ui.topmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

import java.util.Optional;

import app.common.state.CardManager;
import app.common.state.UnlockStore;
import app.common.state.UserSession;
import app.player.ui.PlayerView2;
import app.topmenu.action.ExtractMenuFromIntent;
import app.topmenu.action.ExtractMenuFromIntentAlt;
import app.topmenu.action.LongSparseConsumer;
import app.topmenu.action.MenuToId;
import app.topmenu.action.OpenVipCenterForContent;
import app.topmenu.action.OpenVipCenterForVoice;
import app.topmenu.action.SaveVoiceContentTask;
import app.topmenu.action.TopMenuViewModel;
import app.topmenu.action.VoicePlaylistTask;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.ContentListAdapter2;
import app.util.UiUtils;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

/**
 * The contents of one topic ("top menu"), loaded by an activity-scoped {@link TopMenuViewModel}
 * for the menu in the activity's intent. The topic's voices play as a playlist under the menu's
 * id; locked items go through the player's gift dialog or the VIP center.
 */
public class TopMenuFragment extends BaseFragment implements ContentActionListener {
    public TopMenuViewModel viewModel;
    public ContentListAdapter2 contentAdapter;

    /**
     * The menu's id, under which the topic's voices are queued; 0 without a menu.
     */
    public long getPlaylistId() {
        // Each step may come up empty: a null at any step, such as no activity or no menu in the
        // intent, ends in 0.
        return Optional.ofNullable(getActivity()).map(Activity::getIntent)
                .map(ExtractMenuFromIntentAlt.instance).map(MenuToId.instance).orElse(0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity scope lets the loaded contents outlive this fragment's view, and the
        // fragment itself, within the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(TopMenuViewModel.class);
        // A recreated view keeps the loaded contents; only the first view sets the menu and loads.
        if (viewModel.menu.getValue() == null) {
            // A missing menu stores null, so the check above stays true and the next view creation
            // tries the intent again.
            viewModel.menu.setValue(Optional.ofNullable(getActivity()).map(Activity::getIntent)
                    .map(ExtractMenuFromIntent.instance).orElse(null));
            viewModel.refreshMenuContents();
        }
        View view = inflater.inflate(R.layout.fragment_vellalor, container, false);
        UiUtils.fitStatusBar(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        // The toolbar's back button goes through the activity, the same way the system back would.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        TopMenu menu = viewModel.menu.getValue();
        // The title is taken from the menu at view creation; a later change of menu does not
        // retitle the toolbar.
        toolbar.setTitle(menu != null ? menu.name : "");

        MyLoadingLayout loadingLayout = view.findViewById(R.id.my_loading_layout);
        loadingLayout.setOnReloadListener(v -> viewModel.refreshMenuContents());

        RecyclerView list = view.findViewById(R.id.list);
        int spanCount = UiUtils.getDefaultSpanCount();
        // A span count of 1 or less falls back to a single-column linear list.
        list.setLayoutManager(spanCount <= 1 ? new LinearLayoutManager(getContext())
                : new GridLayoutManager(getContext(), spanCount));
        contentAdapter = new ContentListAdapter2(viewModel.contents.getValue(), this);
        // The keyword is the fragment's class tag followed by the playlist id, for example the tag
        // plus 12 for playlist 12. The card changes below are matched against this keyword.
        contentAdapter.keyword = DeviceUtils.getClassTag(this) + getPlaylistId();
        list.setAdapter(contentAdapter);

        viewModel.contents.observe(getViewLifecycleOwner(), contents -> {
            // Every emission, empty or not, calls showContent(false) on the loading layout.
            contentAdapter.onDataChanged(contents);
            loadingLayout.showContent(false);
        });
        // Only a failure with nothing on screen shows the error; a failed refresh keeps a shown list.
        viewModel.errorResult.observe(getViewLifecycleOwner(), result -> {
            // With 5 items already listed, a failed refresh keeps them and hides the error; with 0
            // items, the error's message resource is shown instead.
            if (result == null || result.isSuccess() || contentAdapter.getItemCountOfItems() > 0) {
                loadingLayout.showContent(false);
            } else {
                loadingLayout.showErrorRes(result.getErrResString());
            }
        });

        // Locks, the user and the turned cards change how items look.
        UnlockStore.getInstance().unlocks.observe(getViewLifecycleOwner(), new LongSparseConsumer(this));
        UserSession.getInstance().userProfile.observe(getViewLifecycleOwner(),
                profile -> contentAdapter.notifyDataSetChanged());
        Observer<CardBean> cardObserver = card -> {
            // The card redraws only the rows that match this page's keyword, and a null card is
            // ignored.
            if (card != null) {
                card.notifyItemChanged(contentAdapter.keyword, contentAdapter);
            }
        };
        CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), cardObserver);
        CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), cardObserver);
    }

    /**
     * Routes a tapped item: text, courses, quick-easy and albums open their screens; a voice plays,
     * or turns its card when it is the one playing.
     */
    @Override
    public void onContentClick(ContentBean content, boolean playNow, String tag) {
        // The checks run in order and the first match wins, so content that is both a course and
        // an album opens as a course.
        if (content.isTxt()) {
            NewConsultToastFragment.show(getParentFragmentManager());
        } else if (content.isPreCourse()) {
            MasterClassActivity.start(getContext(), content.courseResp);
        } else if (content.isCourse()) {
            CourseActivity.startCourse(getContext(), content.courseResp);
        } else if (content.isQuickEasy() || content.isAlbum()) {
            // arg_hide_nav is set to true for the pages opened from here, and column-menu carries
            // the tap's tag.
            Bundle args = new Bundle();
            args.putString("title", content.getTitle());
            args.putString("column-menu", tag);
            args.putSerializable("column-node", content);
            args.putBoolean("arg_hide_nav", true);
            UiUtils.navigate(NavHostFragment.findNavController(this), R.id.top_menu_fragment,
                    content.isAlbum() ? R.id.action_Fragment_to_AlbumFragment
                            : R.id.action_Fragment_to_QuickEasyFragment, args);
        } else if (!playNow && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
            // A voice that is not locked, was not asked to play now, and can be flipped to in
            // MusicPlayer only shows its card under the tap's tag.
            CardManager.getInstance().showCard(content.getId(), tag);
        } else {
            // Everything else plays; locked content takes the gift-dialog route in play, with the
            // VIP center as the fallback.
            play(content.blockPlay(), new SaveVoiceContentTask(this, content, tag),
                    new OpenVipCenterForContent(this, content));
        }
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voice, boolean playNow, String tag) {
        // Voice taps skip the card check and always go through play; playNow is handed to the
        // playlist task.
        play(voice.blockPlay(), new VoicePlaylistTask(this, playNow, voice),
                new OpenVipCenterForVoice(this, voice));
    }

    /**
     * Locked content goes to the player's gift dialog, which runs the play when a free card unlocks
     * it and otherwise opens the VIP center.
     */
    public void play(boolean blocked, Runnable play, Runnable openVip) {
        if (blocked) {
            ((PlayerView2) requireActivity()).showGiftDialog(getViewLifecycleOwner(), play, openVip);
        } else {
            // Unlocked content plays at once, on the calling thread.
            play.run();
        }
    }

    @Override
    public void onVoicePlay(VoiceContent voice, String tag) {
        // Opens the voice's action sheet in the parent fragment manager; nothing is played here.
        ActionSheetFragment.newInstance(getParentFragmentManager(), voice);
    }

    @Override
    public void onVoiceSelect(VoiceContent voice, String tag) {
        // Adds the voice to the player's queue; the tag is not used.
        MusicPlayer.enqueue(getContext(), voice);
    }
}
