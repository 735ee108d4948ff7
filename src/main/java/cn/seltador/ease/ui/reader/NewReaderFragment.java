/*
 * Shows a reader's profile header and content list inside the reader screen. The master, or just
 * its id, comes from the host activity's intent, and a ReaderViewModel looked up with that
 * activity loads it in onCreateView. onViewCreated then binds the header to masterLiveData and a
 * ContentListAdapter2 to contentsLiveData, along with profile, trace and card updates, all tied to
 * the view lifecycle. Adapter clicks return through ContentActionListener and are mostly handed to
 * ActionDispatch, while onContentClick chooses a screen, a card or playback by content kind.
 */
package cn.seltador.ease.ui.reader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;

import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.PlayTraceTracker;
import app.common.state.UserSession;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.ContentListAdapter2;
import app.ui.reader.events.ExpandToggleListener;
import app.ui.reader.events.IntentIdFunction;
import app.ui.reader.events.IntentMasterFunction;
import app.ui.reader.events.IntentNodeFunction;
import app.ui.reader.events.ItemChangedConsumer;
import app.ui.reader.events.ListUpdateConsumer;
import app.ui.reader.events.ProfileRefreshConsumer;
import app.ui.reader.events.ReaderMasterIdFunction;
import app.ui.reader.events.ReaderViewModel;
import app.ui.reader.events.TraceRefreshConsumer;
import app.ui.reader.events.VipCenterRunnable;
import app.ui.reader.events.VoicePlayRunnable;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

import java.util.Optional;

import m.p.z_2;
import m.y.s_2;
import androidx.lifecycle.Observer;

public class NewReaderFragment extends BaseFragment implements ContentActionListener {
    public ReaderViewModel viewModel;
    /**
     * Grid column count; a value of 1 or less gives a single-column list.
     */
    public int spanCount;
    /**
     * -1 when the intent carries no id.
     */
    public long masterId;
    public Master master;

    /**
     * Fills spanCount only while it is still 0, keeping any count already set on this instance.
     */
    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (this.spanCount == 0) {
            this.spanCount = s_2.f0();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // The view model is looked up with the activity rather than with this fragment.
        this.viewModel = new z_2(activity).a(ReaderViewModel.class);
        master = Optional.ofNullable(getActivity()).map(Activity::getIntent).map(IntentMasterFunction.INSTANCE).orElse(null);
        masterId = Optional.ofNullable(getActivity()).map(Activity::getIntent).map(IntentIdFunction.INSTANCE).orElse(-1L);
        // a passed master wins, otherwise fetch by id unless already loaded
        if (master != null) {
            // When a master is passed, loadMaster runs every time the view is created.
            viewModel.loadMaster(master);
        } else if (masterId > -1L && viewModel.masterLiveData.d() == null) {
            // Example: an intent with id 42 and no master fetches 42, while an id of -1 means none
            // was passed and nothing is loaded here.
            this.viewModel.fetchMaster(masterId);
        }
        // Loading starts before the layout is inflated; the header is filled later by the
        // masterLiveData observer.
        View v = inflater.inflate(R.layout.fragment_reader_detail_new, container, false);
        s_2.d0(v.findViewById(R.id.inner_toolbar_layout));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewReaderFragment.this.getActivity().onBackPressed();
            }
        });
        ImageView avatarView = view.findViewById(R.id.avatar);
        ImageView blurBgView = view.findViewById(R.id.blur_bg);
        TextView nameView = view.findViewById(R.id.reader_name);
        TextView descView = view.findViewById(R.id.reader_desc);
        View line = view.findViewById(R.id.line);
        // Each non-null master fills the name, description, avatar and background; a null value
        // leaves the header unchanged.
        this.viewModel.masterLiveData.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Master master = (Master) o;
                if (null != master) {
                    // requireActivity throws IllegalStateException when the fragment has no
                    // activity, so the title reset is skipped with a stack trace instead of
                    // crashing.
                    try {
                        NewReaderFragment.this.requireActivity().setTitle("");
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                    nameView.setText(master.name);
                    descView.setText(master.description);
                    e.e.a.c.g(NewReaderFragment.this).l(master.avatar).L(avatarView);
                    e.e.a.i bulider = (e.e.a.i) e.e.a.c.g(NewReaderFragment.this).l(master.avatar)
                            .o(200);
                    // The same avatar is loaded a second time, through a separate request, into
                    // the background view.
                    e.d.a.a.a.w0(bulider).L(blurBgView);
                }
            }
        });
        descView.setOnClickListener(new ExpandToggleListener(descView));
        final RecyclerView listView = view.findViewById(R.id.list);
        listView.setItemAnimator(new DefaultItemAnimator());

        // 设置布局管理器
        Context context = view.getContext();
        RecyclerView.LayoutManager layoutManager;
        // With spanCount 2 or more, the grid has no span lookup, so every item takes one cell.
        if (spanCount <= 1) {
            layoutManager = new LinearLayoutManager(context);
        } else {
            // 设置为grid布局管理器
            layoutManager = new GridLayoutManager(context, spanCount);
        }
        listView.setLayoutManager(layoutManager);

        // Starts from the current contents value; ListUpdateConsumer below receives both the
        // adapter and the divider line.
        ContentListAdapter2 adapter = new ContentListAdapter2(this.viewModel.contentsLiveData.d(), this);
        Optional<Master> node = Optional.ofNullable(getActivity()).map(Activity::getIntent)
                .map(IntentNodeFunction.INSTANCE);
        // The keyword uses the master id from the intent's node when there is one, otherwise
        // masterId, so it ends in -1 only when neither is available.
        final String keyword = adapter.keyword = DeviceUtils.getClassTag(this) + node.map(ReaderMasterIdFunction.INSTANCE)
                .orElse(masterId);
        listView.setAdapter(adapter);
        this.viewModel.contentsLiveData.e(getViewLifecycleOwner(), new ListUpdateConsumer(adapter, line));
        // The profile and play trace sources each get a consumer holding the adapter.
        UserSession.getInstance().userProfile.e(getViewLifecycleOwner(), new ProfileRefreshConsumer(adapter));
        PlayTraceTracker.getInstance().traceEvents.e(getViewLifecycleOwner(), new TraceRefreshConsumer(adapter));

        CardManager mgr = CardManager.getInstance();
        ItemChangedConsumer changeListener = new ItemChangedConsumer(keyword, adapter);
        // The current and previous card both feed one consumer, built with the same keyword as the
        // adapter.
        mgr.currentCard.e(getViewLifecycleOwner(), changeListener);
        mgr.previousCard.e(getViewLifecycleOwner(), changeListener);
    }


    /**
     * Most callbacks below pass the event, together with this fragment, to ActionDispatch.
     */
    @Override
    public void onVoiceToggle(VoiceContent content, boolean isWeixin, String channel) {
        ActionDispatch.trackVoiceShow(this, content, isWeixin, channel);
    }

    @Override
    public void onArticleOpen(ArticleContent content) {
        ActionDispatch.trackArticleClick(this, content);
    }

    @Override
    public void onVipAdShow(VipAdBean adBean, boolean isWeixin, String channel) {
        ActionDispatch.trackVipAdShow(this, adBean, isWeixin, channel);
    }

    @Override
    public void onVipAdClick(VipAdBean adBean, boolean isWeixin, String channel) {
        ActionDispatch.trackVipAdClick(this, adBean, isWeixin, channel);
    }

    @Override
    public void onAdClick(AdBean adBean, boolean isWeixin, String channel) {
        ActionDispatch.trackAdClick(this, adBean, isWeixin, channel);
    }

    @Override
    public void onMenuClick(TopMenu menu, String channel) {
        ActionDispatch.trackMenuClick(this, menu, channel);
    }

    @Override
    public void onVoiceItemClick(int code, VoiceContent content, boolean isWeixin, String channel) {
        ActionDispatch.trackVoiceEvent(this, code, content, isWeixin, channel);
    }

    @Override
    public void onVoicePlay(VoiceContent content, String channel) {
        // Opens an action sheet for the voice rather than playing it.
        ActionSheetFragment.newInstance(this.getParentFragmentManager(), content);
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String channel) {
        MusicPlayer.enqueue(this.getContext(), content);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent content) {
        ActionDispatch.trackVoicePlay(this, index, content);
    }

    @Override
    public void onVoiceViewClick(View targetView, VoiceContent v) {
        ActionDispatch.trackVoiceView(this, targetView, v);
    }

    /**
     * Logs first, then the first matching kind wins: text, pre-course, course and quick-easy each
     * open a screen and return before album or playback is considered.
     */
    @Override
    public void onContentClick(ContentBean content, boolean isWeixin, String channel) {
        e.m.a.a.e(e.d.a.a.a.L("click at content").append(content.isAlbum()).toString());
        if (content.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
            return;
        } else if (content.isPreCourse()) {
            MasterClassActivity.start(getContext(), content.courseResp);
            return;
        } else if (content.isCourse()) {
            CourseActivity.startCourse(getContext(), content.courseResp);
            return;
        } else if (content.isQuickEasy()) {
            Bundle bundle = new Bundle();
            e.d.a.a.a.b0(content, bundle, "title", "column-menu", channel);
            bundle.putSerializable("column-node", content);
            // Navigation passes this reader fragment's id along with the action.
            s_2.E0(NavHostFragment.findNavController(this), R.id.reader_fragment, R.id.action_Fragment_to_QuickEasyFragment, bundle);
            return;
        }
        if (content.isAlbum()) {
            Bundle bundle = new Bundle();
            // The album bundle carries the content under column-node and gets arg_hide_nav set to
            // true.
            e.d.a.a.a.a0(content, bundle, "title", "column-node", content);
            bundle.putBoolean("arg_hide_nav", true);
            s_2.E0(NavHostFragment.findNavController(this), R.id.reader_fragment, R.id.action_Fragment_to_AlbumFragment, bundle);
            return;
        } else if (!isWeixin && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
            CardManager.getInstance().showCard(content.getId(), channel);
            return;
        }
        // Reached for isWeixin content, blocked content, or ids MusicPlayer cannot flip to; the
        // blocked path casts the host activity to PlayerView2.
        VoicePlayRunnable task = new VoicePlayRunnable(this, content, channel);
        // blocked content asks the host before playing
        if (content.blockPlay()) {
            ((PlayerView2) this.getActivity()).showGiftDialog(this.getViewLifecycleOwner(), task,
                    new VipCenterRunnable(this, content));
        } else {
            task.run();
        }
    }
}
