/*
 * Shows a result screen after a quick-easy session: a header whose title, text and icon depend on
 * whether playback completed, the played voice's cover, and a recommendation list. Arguments read
 * in onCreate feed onViewCreated, which asks TipsViewModel for tips, fills a MixedFeedAdapter from
 * its recommendList, and keeps the adapter updated from the view model, unlock, card and VIP
 * detail sources, all tied to the view lifecycle. Adapter clicks come back through the
 * ContentActionListener methods. Most of them hand the event to ActionDispatch, while
 * onContentClick picks a screen, a card or playback by content kind.
 */
package cn.seltador.ease.ui.quickeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.google.android.material.appbar.AppBarLayout;

import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.FlowRepository;
import app.common.state.UnlockStore;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.MixedFeedAdapter;
import app.ui.quickeasy.callbacks.TipsItemChangeConsumer;
import app.ui.quickeasy.callbacks.TipsPlayRunnable;
import app.ui.quickeasy.callbacks.TipsRecyclerRefreshConsumer;
import app.ui.quickeasy.callbacks.TipsViewModel;
import app.ui.quickeasy.callbacks.TipsVipOpenRunnable;
import app.ui.quickeasy.callbacks.VipDetailConsumer;
import app.vip.callback.VipViewModel;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

import e.e.a.r.g;

import java.util.List;

import m.p.z_2;
import m.y.s_2;

import t.a.a.a.b;
import androidx.lifecycle.Observer;

public class TipsFragment extends Fragment implements ContentActionListener {
    public TipsViewModel tipsViewModel;
    public VipViewModel columnViewModel;
    /**
     * Number of grid columns; a value of 1 or less gives a single-column linear list.
     */
    public int spanCount;
    public VoiceContent playVoice;
    /**
     * True when the played voice finished; it selects the header title, the text and the icon.
     */
    public boolean playComplete;
    /**
     * Read from the arguments and left at 0 when there are none; it is used both as the view
     * model's load id and in the adapter keyword.
     */
    public long quickEasyId;

    /**
     * Reads the three play arguments; the keys must match the ones used by whoever builds this
     * fragment's bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.quickEasyId = getArguments().getLong("arg_play_quick_easy");
            this.playVoice = (VoiceContent) getArguments().getSerializable("arg_play_voice");
            this.playComplete = getArguments().getBoolean("arg_play_complete");
        }
        // Only filled while still 0, so a count already set on this instance is kept.
        if (this.spanCount == 0) {
            this.spanCount = s_2.f0();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tips_fragment, container, false);
        s_2.d0(v.findViewById(R.id.inner_toolbar_layout));
        s_2.d0(v.findViewById(R.id.app_bar));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called each time a view is created, before any observer below is attached.
        FlowRepository.getInstance().flushPendingPlays();
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsFragment.this.getActivity().onBackPressed();
            }
        });
        // The tips view model is looked up with this fragment, while columnViewModel below is
        // looked up with the activity.
        tipsViewModel = new z_2(this).a(TipsViewModel.class);
        Long id = this.quickEasyId;
        // only load once per view model instance
        if (tipsViewModel.quickEasyId == null) {
            // Example: with an argument of 15, the first view sets quickEasyId to 15 and fetches;
            // a later view on the same view model finds 15 already set and skips the fetch.
            tipsViewModel.quickEasyId = id;
            tipsViewModel.fetchTips(false, true);
        }

        columnViewModel = new z_2(getActivity()).a(VipViewModel.class);

        ImageView imageView = view.findViewById(R.id.cover);
        TextView titleView = view.findViewById(R.id.tips_title);
        TextView tipsView = view.findViewById(R.id.tips_text);
        final RecyclerView listView = view.findViewById(R.id.list);

        // Both texts and the icon below switch on the same flag, so they always match each other.
        titleView.setText(this.playComplete ? "\u975e\u5e38\u597d\uff0c\u8bf7\u4fdd\u6301\uff01" : "\u5f88\u9057\u61be\uff01");
        tipsView.setText(this.playComplete ? "\u4e3a\u4f60\u63a8\u8350" : "\u8981\u4e0d\u542c\u542c\u522b\u7684");
        tipsView.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(
                this.playComplete ? R.mipmap.ico24_zan_fill : R.mipmap.ico24_biaoqing), null, null, null);
        // Without a played voice the method stops here, so no cover, layout manager, adapter or
        // observers are set up.
        if (playVoice == null) {return;}
        e.e.a.i bulider = (e.e.a.i) e.e.a.c.f(imageView).l(playVoice.getPlayerCover()).o(200);
        bulider.a(g.E(new b())).L(imageView);

        listView.setItemAnimator(new DefaultItemAnimator());
        // 设置布局管理器
        RecyclerView.LayoutManager layoutManager;
        // A span count of 1 or less uses a plain vertical list, which needs no span lookup.
        if (this.spanCount <= 1) {
            layoutManager = new LinearLayoutManager(this.getContext());
        } else {
            // 设置为grid布局管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), this.spanCount);
            // ad and vip ad items take the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read on every call, so the lookup follows whatever adapter
                    // the list holds when it lays out.
                    RecyclerView.Adapter adapter = listView.getAdapter();
                    // When the list holds an e.i.a.a.a, the adapter in its d field is checked
                    // instead, so view types come from that adapter.
                    if (adapter instanceof e.i.a.a.a) {
                        adapter = ((e.i.a.a.a) adapter).d;
                    }
                    if (adapter instanceof MixedFeedAdapter) {
                        // Example with spanCount 3: a type 1 or type 2 item returns 3 and fills
                        // its row, while every other type returns 1, so three of them share a row.
                        if (adapter.getItemViewType(position) == 1) {
                            e.m.a.a.c("this is ad: " + position);
                            return TipsFragment.this.spanCount;
                        } else if (adapter.getItemViewType(position) == 2) {
                            e.m.a.a.c("this is vip ad: " + position);
                            return TipsFragment.this.spanCount;
                        }
                    }
                    // Any adapter that is not a MixedFeedAdapter gets 1 for every position.
                    return 1;
                }
            });
            layoutManager = gridLayoutManager;
        }
        listView.setLayoutManager(layoutManager);

        // Starts from the list's current value; the observer below swaps in each new list and
        // redraws every row.
        MixedFeedAdapter adapter = new MixedFeedAdapter(this.tipsViewModel.recommendList.getValue(), this);
        // The same keyword goes to the adapter and to the card change consumer below, and it
        // combines this class's tag with the quick-easy id.
        final String keyword = adapter.keyword = DeviceUtils.getClassTag(this) + this.quickEasyId;
        listView.setAdapter(adapter);
        this.tipsViewModel.recommendList.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List contentList = (List) o;
                e.m.a.a.b("onTipsChanged");
                adapter.items = contentList;
                adapter.notifyDataSetChanged();
            }
        });
        this.tipsViewModel.adLiveData.observe(getViewLifecycleOwner(), adapter::onVipAdUpdated);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is an int and the height a float, so the division below is done in
                // float.
                float height = appBarLayout.getTotalScrollRange();
                e.m.a.a.g(2, "offset", ":" + offset + ", height" + height);
                if (height > 0) {
                    // Alpha is offset divided by half the range, plus 1. With a range of 400,
                    // offset 0 gives 1, -100 gives 0.5 and -200 gives 0, so the bar fades out over
                    // the first half of its scroll. The height > 0 check avoids dividing by zero
                    // when the bar cannot scroll.
                    appBarLayout.setAlpha(offset / (height / 2) + 1);
                }
            }
        });

        // The unlock, card and VIP detail consumers are all given the view lifecycle owner, like
        // the observers above.
        UnlockStore.getInstance().unlocks.e(getViewLifecycleOwner(), new TipsRecyclerRefreshConsumer(adapter));
        CardManager mgr = CardManager.getInstance();
        TipsItemChangeConsumer changeListener = new TipsItemChangeConsumer(keyword, adapter);
        // The current and previous card both feed one consumer, so a change to either reaches the
        // same adapter.
        mgr.currentCard.e(getViewLifecycleOwner(), changeListener);
        mgr.previousCard.e(getViewLifecycleOwner(), changeListener);
        // 订阅vip详情
        columnViewModel.vipDetail.e(getViewLifecycleOwner(), new VipDetailConsumer(this));
    }

    /**
     * Most callbacks below only pass the event, together with this fragment, to ActionDispatch.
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
        // Opens the VIP center directly, with adv_recommend as the source.
        VipCenterActivity.launch(getContext(), true,  "adv_recommend",false);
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
        // Opens an action sheet for the voice instead of playing it.
        ActionSheetFragment.newInstance(getParentFragmentManager(), content);
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String channel) {
        // Adds the voice to MusicPlayer's queue.
        MusicPlayer.enqueue(getContext(), content);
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
     * Checks run in a fixed order and the first match wins. Text, pre-course, course and
     * quick-easy each open their own screen and return, so only content matching none of them
     * reaches the album and play steps.
     */
    @Override
    public void onContentClick(ContentBean content, boolean isWeixin, String channel) {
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
            s_2.E0(NavHostFragment.findNavController(this), R.id.quick_easy_tips_fragment, R.id.action_Fragment_to_QuickEasyFragment, bundle);
            return;
        } else {
            // Logs whether the content is an album before the remaining checks run.
            e.m.a.a.e(e.d.a.a.a.L("click at content").append(content.isAlbum()).toString());
        }
        // Albums get the same bundle fields as quick-easy plus arg_hide_nav set to true.
        if (content.isAlbum()) {
            Bundle bundle = new Bundle();
            e.d.a.a.a.b0(content, bundle, "title", "column-menu", channel);
            bundle.putSerializable("column-node", content);
            bundle.putBoolean("arg_hide_nav", true);
            s_2.E0(NavHostFragment.findNavController(this), R.id.quick_easy_tips_fragment, R.id.action_Fragment_to_AlbumFragment, bundle);
            return;
        } else if (!isWeixin && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
            CardManager.getInstance().showCard(content.getId(), channel);
            return;
        }
        // Reached for isWeixin content, blocked content, or ids MusicPlayer cannot flip to; the
        // blocked path below casts the host activity to PlayerView2.
        TipsPlayRunnable task = new TipsPlayRunnable(this, content, channel);
        // blocked content asks the host before playing
        if (content.blockPlay()) {
            ((PlayerView2) this.getActivity()).showGiftDialog(this.getViewLifecycleOwner(), task,
                    new TipsVipOpenRunnable(this, content));
        } else {
            task.run();
        }
    }
}
