/*
 * Shows the flow's content as a grid and reacts to clicks on its items. onViewCreated builds a
 * FlowAdapter over the current flow, gives it a source tag, and sets up a grid whose span sizes
 * depend on item type. Observers on the flow, its progress, the current and previous card, and
 * unlocks keep the adapter current. As the adapter's ContentActionListener, it routes content
 * clicks by content kind and hands most other callbacks to ActionDispatch. Navigation casts the
 * parent fragment to FlowFragment, so this page must be hosted in that fragment's pager.
 */
package cn.seltador.ease.ui.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;

import e.d.a.a.a;

import m.y.s_2;

import app.common.state.CardManager;
import app.common.state.FlowRepository;
import app.common.state.UnlockStore;
import app.player.ui.PlayerView2;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.FlowAdapter;
import app.ui.flow.ProgressAdapterRefresher;
import app.ui.flow.ProgressCardUpdater;
import app.ui.flow.ProgressVipOpenTask;
import app.ui.flow.ProgressVoicePlayTask;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

public class ProgressFragment extends Fragment implements ContentActionListener {

    /**
     * Marks that no span count has been chosen yet.
     */
    public static final int DEFAULT_SPAN_COUNT = 0;
    public int spanCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A spanCount set before onCreate runs is kept; only the 0 marker is replaced.
        if (spanCount == DEFAULT_SPAN_COUNT) {
            spanCount = s_2.f0();
        }

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_progress, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        final FlowAdapter adapter = new FlowAdapter(FlowRepository.getInstance().currentFlow.d(), this);
        getContext();
        // The same tag is handed to the card updater below.
        adapter.sourceTag = DeviceUtils.getClassTag(this);
        recyclerView.setAdapter(adapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                spanCount);
        // With spanCount 3, a view type 0 item takes one of the three columns, and any other item
        // takes all three, a full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter from the view on each call rather than using the local one, so
                // the lookup still applies if the view's adapter is replaced.
                RecyclerView.Adapter current = recyclerView.getAdapter();
                // look through a wrapping adapter to the flow adapter
                if (current instanceof e.i.a.a.a) {
                    current = ((e.i.a.a.a) current).d;
                }
                if (current instanceof FlowAdapter &&
                        current.getItemViewType(position) == 0) {
                    e.m.a.a.c("this is ad: " + position);
                    return 1;
                }

                return spanCount;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        ProgressCardUpdater cardUpdater = new ProgressCardUpdater(adapter.sourceTag, adapter);
        // One updater instance serves both the current-card and the previous-card observers.
        CardManager.getInstance().currentCard.e(getViewLifecycleOwner(), cardUpdater);
        CardManager.getInstance().previousCard.e(getViewLifecycleOwner(), cardUpdater);

        FlowRepository.getInstance().currentFlow.e(getViewLifecycleOwner(), new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                // Each flow or progress change rebinds the whole list.
                adapter.flow = flow;
                adapter.notifyDataSetChanged();
            }
        });
        FlowRepository.getInstance().flowProgress.e(getViewLifecycleOwner(), new Observer<Flow.Progress>() {
            @Override
            public void onChanged(Flow.Progress progress) {
                adapter.progress = progress;
                adapter.notifyDataSetChanged();
            }
        });
        UnlockStore.getInstance().unlocks.e(getViewLifecycleOwner(), new ProgressAdapterRefresher(adapter));
    }

    /**
     * This callback and the ones after onContentClick do no work here beyond passing this fragment
     * and their arguments on.
     */
    @Override
    public void onMenuClick(TopMenu menu, String sourceTag) {
        ActionDispatch.trackMenuClick(this, menu, sourceTag);
    }

    @Override
    public void onContentClick(ContentBean contentBean, boolean blockPlay, String sourceTag) {
        // The checks run in order and the first matching kind wins. For example, content that is
        // both text and a course opens the toast.
        if (contentBean.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (contentBean.isPreCourse()) {
            MasterClassActivity.start(getContext(), contentBean.courseResp);
        } else if (contentBean.isCourse()) {
            CourseActivity.startCourse(getContext(), contentBean.courseResp);
        } else if (contentBean.isQuickEasy()) {
            // The cast fails unless the parent is a FlowFragment. Navigation then goes through the
            // parent's nav controller, starting from flow_fragment.
            final FlowFragment parent = (FlowFragment) getParentFragment();
            Bundle bundle = new Bundle();
            a.b0(contentBean, bundle, "title", "column-menu", sourceTag);
            bundle.putSerializable("column-node", contentBean);
            s_2.E0(NavHostFragment.findNavController(parent), R.id.flow_fragment, R.id.action_Fragment_to_QuickEasyFragment, bundle);
        } else {
            e.m.a.a.e("click at content"+contentBean.isAlbum());
            if (contentBean.isAlbum()) {
                final FlowFragment parent = (FlowFragment) getParentFragment();
                Bundle bundle = new Bundle();
                a.a0(contentBean, bundle, "title", "column-node", contentBean);
                // The album screen is opened with the navigation bar hidden.
                bundle.putBoolean("arg_hide_nav", true);
                s_2.E0(NavHostFragment.findNavController(parent), R.id.flow_fragment, R.id.action_Fragment_to_AlbumFragment, bundle);
            } else {
                // Goes through the play task if the caller or the content blocks play, or if the
                // player can't flip to this id. Otherwise the content's card is shown.
                if (
                        blockPlay ||
                                contentBean.blockPlay() ||
                                !MusicPlayer.canFlipTo(contentBean.getId())) {
                    ProgressVoicePlayTask playTask = new ProgressVoicePlayTask(this, contentBean, sourceTag);
                    // Content that blocks play goes through the activity's gift dialog, which gets
                    // both the play task and a VIP-open task. This requires the activity to be a
                    // PlayerView2.
                    if (contentBean.blockPlay()) {

                        ((PlayerView2)getActivity()).showGiftDialog(getViewLifecycleOwner(), playTask, new ProgressVipOpenTask(this, contentBean));

                    } else {
                        playTask.run();
                    }
                } else {
                    CardManager.getInstance().showCard(contentBean.getId(), sourceTag);
                }
            }
        }
    }

    @Override
    public void onVoiceToggle(VoiceContent voice, boolean blockPlay, String sourceTag) {
        ActionDispatch.trackVoiceShow(this, voice, blockPlay, sourceTag);
    }

    @Override
    public void onVoiceSelect(VoiceContent voice, String sourceTag) {
        // Selecting a voice queues it in the player instead of opening it.
        MusicPlayer.enqueue(getContext(), voice);
    }

    @Override
    public void onVoicePlay(VoiceContent voice, String sourceTag) {
        // Playing a voice opens an action sheet on the parent's fragment manager.
        ActionSheetFragment.newInstance(getParentFragmentManager(), voice);
    }



    @Override
    public void onVoiceViewClick(View view, VoiceContent voice) {
        ActionDispatch.trackVoiceView(this, view, voice);
    }

    @Override
    public void onVipAdClick(VipAdBean bean, boolean blockPlay, String sourceTag) {
        ActionDispatch.trackVipAdClick(this, bean, blockPlay, sourceTag);
    }

    @Override
    public void onVipAdShow(VipAdBean bean, boolean blockPlay, String sourceTag) {
        ActionDispatch.trackVipAdShow(this, bean, blockPlay, sourceTag);
    }

    @Override
    public void onAdClick(AdBean ad, boolean blockPlay, String sourceTag) {
        ActionDispatch.trackAdClick(this, ad, blockPlay, sourceTag);
    }

    @Override
    public void onVoiceIndexClick(int position, VoiceContent voice) {
        ActionDispatch.trackVoicePlay(this, position, voice);
    }

    @Override
    public void onArticleOpen(ArticleContent article) {
        ActionDispatch.trackArticleClick(this, article);
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voiceContent, boolean blockPlay, String sourceTag) {
        ActionDispatch.trackVoiceEvent(this, position, voiceContent, blockPlay, sourceTag);
    }
}
