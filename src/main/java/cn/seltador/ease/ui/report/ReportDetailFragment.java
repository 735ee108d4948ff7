/*
 * Shows a weekly report header above a list that mixes the report with recommended content, and
 * handles clicks on that content. ReportViewModel supplies the report and the recommended
 * contents. Each update goes into one ReportAdapter and is followed by a full refresh. The report
 * also decides which memo and date views appear. The list is a grid whose ad rows take the whole
 * width when columnCount is above one. For quick-easy and album clicks, navigation uses the parent
 * fragment's nav controller, so this fragment must sit inside a ReportFragment. CardManager's
 * current and previous card values both feed one CardChangeObserver tied to the adapter.
 */
package cn.seltador.ease.ui.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import m.p.z_2;
import m.y.s_2;

import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.UserSession;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.ReportAdapter;
import app.ui.report.callbacks.CardChangeObserver;
import app.ui.report.callbacks.ReportViewModel;
import app.ui.report.callbacks.ReportVipAction;
import app.ui.report.callbacks.ReportVoiceTask;
import app.util.AppHelpers;
import app.util2.DeviceUtils;

public class ReportDetailFragment extends BaseFragment implements ContentActionListener {

    public ReportViewModel reportViewModel;
    /**
     * The start of the header range shows the year, and the end (monthDayFormatter) shows only
     * month and day.
     */
    public DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    public DateTimeFormatter monthDayFormatter =  DateTimeFormatter.ofPattern("MM.dd");
    public int columnCount;
    /**
     * Marks columnCount as not yet chosen. P0 replaces it with s_2.f0().
     */
    public static final int NO_COLUMNS = 0;

    /**
     * Fills columnCount only while it is still 0, so a value set before this runs is kept.
     */
    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (columnCount == NO_COLUMNS) {
            columnCount = s_2.f0();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        reportViewModel = new z_2(this).a(ReportViewModel.class);
        View root = inflater.inflate(R.layout.report_detail_fragment, container, false);

        s_2.d0(root.findViewById(R.id.inner_toolbar_layout));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        final View fake = root.findViewById(R.id.fake_toolbar);
        final CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) fake.getLayoutParams();
        // Moves the fake toolbar down by the status bar height plus 34 converted by s_2.X. When
        // the reported height is 0 or less, the margins already on lp are kept.
        int statusBarHeight = s_2.m0(getContext());
        if (statusBarHeight > 0) {
            lp.setMargins(0, statusBarHeight + s_2.X(getContext(), 34.0F), 0, 0);
        }
        fake.setLayoutParams(lp);

        View timeLeft = root.findViewById(R.id.report_time_left);
        View timeRight = root.findViewById(R.id.report_time_right);
        TextView timeView = root.findViewById(R.id.report_time);
        View memo = root.findViewById(R.id.report_memo);
        View memoBack = root.findViewById(R.id.report_memo_back);
        View memoNull = root.findViewById(R.id.report_memo_null);

        RecyclerView recyclerView = root.findViewById(R.id.list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Context context = root.getContext();
        // One column or fewer gives a vertical list; more gives a grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Rows of view type 1 or 2 span all columns, and every other row takes one cell.
                // For example, with 2 columns an ad row takes 2 spans, while two plain items share
                // a row. Before a ReportAdapter is set, every position gets 1.
                @Override public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof ReportAdapter) {
                        if (adapter.getItemViewType(position) == 1) {
                            e.m.a.a.b("this is ad: " + position);
                            return columnCount;
                        } else if (adapter.getItemViewType(position) == 2) {
                            e.m.a.a.b("this is vip ad: " + position);
                            return columnCount;
                        }
                        return 1;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Starts from the current report and recommended values, so the first layout has data
        // before any update callback runs.
        ReportAdapter adapter = new ReportAdapter(
                reportViewModel.reportLiveData.d(),
                reportViewModel.recommendedLiveData.d(),
                ReportDetailFragment.this
        );
        getContext();
        // The class tag is stored on the adapter and also passed to CardChangeObserver below.
        String sourceTitle = adapter.sourceTitle = DeviceUtils.getClassTag(ReportDetailFragment.this);
        recyclerView.setAdapter(adapter);

        reportViewModel.recommendedLiveData.e(getViewLifecycleOwner(), contents -> {
            adapter.contents = contents;
            adapter.notifyDataSetChanged(); // notifyDataSetChanged
        });

        reportViewModel.reportLiveData.e(getViewLifecycleOwner(), report -> {
            adapter.report = report;
            adapter.notifyDataSetChanged(); // notifyDataSetChanged

            // All six header views are hidden first and then the needed ones are shown, so
            // switching between a report and no report leaves nothing stale on screen.
            memo.setVisibility(View.GONE);
            memoBack.setVisibility(View.GONE);
            memoNull.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            timeLeft.setVisibility(View.GONE);
            timeRight.setVisibility(View.GONE);

            // With no report, new users see memoNull and others see memoBack. The date views stay
            // hidden.
            if (report == null) {
                if (UserSession.getInstance().isNewUser()) {
                    memoNull.setVisibility(View.VISIBLE);
                } else {
                    memoBack.setVisibility(View.VISIBLE);
                }
            } else {
                memo.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.VISIBLE);
                timeLeft.setVisibility(View.VISIBLE);
                timeRight.setVisibility(View.VISIBLE);
                // previousOrSame finds this week's Monday (today if it is Monday), and nextOrSame
                // finds this week's Sunday (today if it is Sunday). Both then move back one week.
                // Example: on a Wednesday, begin is the Monday nine days earlier and end is the
                // Sunday three days earlier.
                String begin = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1).format(dayFormatter);
                String end = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).minusWeeks(1).format(monthDayFormatter);
                timeView.setText(String.format("%s-%s Ease周报", begin, end));
            }
        });

        AppBarLayout appBarLayout = root.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
                // alpha falls from 1 to 0. Example: a range of 200 and an offset of -50 give 0.75.
                // The check skips the division when there is nothing to scroll.
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                if (totalScrollRange > 0) {
                    appBarLayout.setAlpha((verticalOffset / totalScrollRange) + 1f);
                }

            }
        });

        // One observer instance is registered on both the current and the previous card, so a
        // change to either reaches the same adapter.
        final CardChangeObserver observer =  new CardChangeObserver(sourceTitle, adapter);
        CardManager.getInstance().currentCard.e(getViewLifecycleOwner(), observer);
        CardManager.getInstance().previousCard.e(getViewLifecycleOwner(), observer);
    }

    /**
     * Logs every click first, then takes the first matching branch in this order: text,
     * pre-course, course, quick-easy, album, then playable item.
     */
    @Override
    public void onContentClick(ContentBean contentBean, boolean clickVipRestricts, String clickContentSrc) {
        e.m.a.a.e(e.d.a.a.a.L("click at content").append(contentBean.isAlbum()).toString());
        if (contentBean.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (contentBean.isPreCourse()) {
            MasterClassActivity.start(getContext(), contentBean.courseResp);

        } else if (contentBean.isCourse()) {
            CourseActivity.startCourse(getContext(), contentBean.courseResp);

        } else if (contentBean.isQuickEasy()) {
            // getParentFragment must return a ReportFragment or the cast throws. Its nav
            // controller, report_fragment and the action id go to s_2.E0.
            ReportFragment parent = (ReportFragment) getParentFragment();
            Bundle b = new Bundle();
            e.d.a.a.a.b0(contentBean, b, "title", "column-menu", clickContentSrc);
            b.putSerializable("column-node", contentBean);
            s_2.E0(NavHostFragment.findNavController(parent), R.id.report_fragment, R.id.action_Fragment_to_QuickEasyFragment, b);

        } else if (contentBean.isAlbum()) {
            ReportFragment parent = (ReportFragment) getParentFragment();
            Bundle b = new Bundle();
            // Album navigation builds its bundle through a0 with column-node and adds arg_hide_nav
            // true. The click source is not put into this bundle.
            e.d.a.a.a.a0(contentBean, b, "title", "column-node", contentBean);
            b.putBoolean("arg_hide_nav", true);

            s_2.E0(NavHostFragment.findNavController(parent), R.id.report_fragment, R.id.action_Fragment_to_AlbumFragment, b);

        } else {

            // A flagged VIP restriction, blockPlay, or a refusal from canFlipTo sends the item
            // through ReportVoiceTask. Only blockPlay shows the gift dialog, and that needs the
            // host activity to be a PlayerView2. With no restriction, the card is shown directly.
            if (clickVipRestricts || contentBean.blockPlay() || !AppHelpers.canFlipTo(contentBean.getId())) {
                ReportVoiceTask playTask = new ReportVoiceTask(ReportDetailFragment.this, contentBean, clickContentSrc);
                if (contentBean.blockPlay()) {
                    PlayerView2 playerView2 = (PlayerView2) getActivity();
                    playerView2.showGiftDialog(getViewLifecycleOwner(), playTask, new ReportVipAction(ReportDetailFragment.this, contentBean));
                } else {
                    playTask.run();
                }
            } else {
                CardManager.getInstance().showCard(contentBean.getId(), clickContentSrc);
            }
        }
    }

    /**
     * Of the handlers from here on, only onVoiceSelect and onVoicePlay do their own work. The
     * others defer to the ContentActionListener defaults, so ad clicks here do not pass through
     * onContentClick by this code.
     */
    @Override
    public void onVoiceToggle(VoiceContent voiceContent, boolean clickVipRestricts, String clickContentSrc) {
        ContentActionListener.super.onVoiceToggle(voiceContent, clickVipRestricts, clickContentSrc);
    }

    @Override
    public void onVoiceSelect(VoiceContent voiceContent, String clickContentSrc) {
        AppHelpers.enqueue(getContext(), voiceContent);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent voiceContent) {
        ContentActionListener.super.onVoiceIndexClick(index, voiceContent);
    }

    @Override
    public void onVoicePlay(VoiceContent voiceContent, String clickContentSrc) {
        ActionSheetFragment.newInstance(getParentFragmentManager(), voiceContent);
    }

    @Override
    public void onArticleOpen(ArticleContent articleContent) {
        ContentActionListener.super.onArticleOpen(articleContent);
    }

    @Override
    public void onVipAdShow(VipAdBean vipAdBean, boolean clickVipRestricts, String clickContentSrc) {
        ContentActionListener.super.onVipAdShow(vipAdBean, clickVipRestricts, clickContentSrc);
    }

    @Override
    public void onVipAdClick(VipAdBean vipAdBean, boolean clickVipRestricts, String clickContentSrc) {
        ContentActionListener.super.onVipAdClick(vipAdBean, clickVipRestricts, clickContentSrc);
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voiceContent, boolean clickVipRestricts, String clickContentSrc) {
        ContentActionListener.super.onVoiceItemClick(position, voiceContent, clickVipRestricts, clickContentSrc);
    }

    @Override
    public void onMenuClick(TopMenu topMenu, String clickContentSrc) {
        ContentActionListener.super.onMenuClick(topMenu, clickContentSrc);
    }

    @Override
    public void onVoiceViewClick(View viewHolder, VoiceContent voiceContent) {
        ContentActionListener.super.onVoiceViewClick(viewHolder, voiceContent);
    }

    @Override
    public void onAdClick(AdBean adBean, boolean clickVipRestricts, String clickContentSrc) {
        ContentActionListener.super.onAdClick(adBean, clickVipRestricts, clickContentSrc);
    }
}
