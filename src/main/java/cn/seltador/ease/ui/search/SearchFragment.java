/*
 * Drives a search screen made of a search box, a set of hot-word tags shown while the query is
 * empty, and a result list bound to a SearchViewModel that is shared with the host activity.
 * onCreateView builds the views and subscribes each widget to the view model's live values. It
 * also subscribes them to app-wide user, timestamp, content-state and player-state values, so the
 * UI follows the data rather than direct calls. Submitting a query hands it to the view model and
 * starts a search, while clearing the box cancels the request and resets the results. Result
 * clicks are routed by content kind to a dialog, an activity, a navigation destination or the
 * player.
 */
package cn.seltador.ease.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.HotWord;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

import com.donkingliang.labels.LabelsView;

import java.util.List;

import app.core.common.host.PlayPermissionHost;
import app.core.common.manager.ConfigManager;
import app.core.common.manager.ContentStateManager;
import app.core.common.manager.PlayerManager;
import app.core.common.manager.TimestampManager;
import app.core.common.manager.UserManager;
import app.data.evaluation.ApiClient;
import app.ui.adapter.ContentListAdapter2;
import app.ui.adapter.ContentActionListener;
import app.search.handler.SearchRecyclerObserver;
import app.search.handler.SearchVipRunnable;
import app.search.handler.SearchBackClickListener;
import app.search.handler.SearchPlayRunnable;
import app.search.handler.SearchCardObserver;
import app.search.handler.SearchViewModel;
import app.core.common.util.PageUtils;
import app.core.common.util.PlayUtils;

import app.util.UiUtils;

import app.log.Logger;
import io.reactivex.functions.Consumer;

public class SearchFragment extends BaseFragment implements View.OnTouchListener,
        SearchView.OnQueryTextListener, ContentActionListener {
    /**
     * Marks an unset column count. onCreate compares columnCount with the literal 0 to fall back
     * to the default.
     */
    public static final int COLUMN_COUNT_UNSET = 0;
    /**
     * Number of grid columns. A value of 1 or less selects a single-column linear list in
     * onCreateView, and the value is also the span width given to full-row items.
     */
    public int columnCount;

    public SearchViewModel viewModel;
    public SearchView searchView;
    /**
     * Gives each hot word its tag text. In hypnosis mode one fixed name is shown under a
     * replacement label, and onQueryTextSubmit maps that label back so the search still uses the
     * original name.
     */
    public final LabelsView.b<HotWord> labelTextProvider = (textView, position, data) -> {
        String label = data.name;
        if ("助眠故事".equals(data.name) && ConfigManager.getInstance().isHypnosisMode()) {
            label = "催眠引导";
        }
        return label;
    };

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them columnCount stays 0 and takes the default below.
        Bundle args = getArguments();
        if (args != null) {
            columnCount = args.getInt("column-count");
            args.getString("title");
        }
        // Zero means unset, either because there were no arguments or because the key was absent,
        // since Bundle.getInt returns 0 for a missing key.
        if (columnCount == 0) {
            columnCount = UiUtils.getDefaultColumnCount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Scoped to the activity rather than to this fragment, so the query and results outlive
        // this fragment's view, and other fragments of the same activity reach the same instance.
        viewModel = new ViewModelProvider(activity).get(SearchViewModel.class);

        View root = inflater.inflate(R.layout.fragment_search, container, false);
        View cancel = root.findViewById(R.id.cancel);
        cancel.setOnClickListener(new SearchBackClickListener(this));
        searchView = root.findViewById(R.id.search_searchview);
        searchView.setOnQueryTextListener(this);
        // Together with the next call this keeps the search field expanded with its input showing,
        // instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        final View hotTagLayout = root.findViewById(R.id.hot_tag_layout);
        final View hotTagInnerLayout = root.findViewById(R.id.hot_tag_inner_layout);
        final LabelsView hotTags = root.findViewById(R.id.hot_tag);

        UiUtils.fitStatusBar(root.findViewById(R.id.toolbar_layout));
        final MyLoadingLayout loadingLayout = root.findViewById(R.id.my_loading_layout);
        // Starts with the empty state hidden. The observers below decide what is shown from then
        // on.
        loadingLayout.showEmpty(false);
        loadingLayout.setOnReloadListener(new MyLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload re-runs the load with true passed in. What that flag selects is decided
                // inside the view model.
                viewModel.loadData(true);
            }
        });

        final RecyclerView recyclerView = root.findViewById(R.id.list);
        // Touching the list hides the keyboard, so scrolling results dismisses it.
        recyclerView.setOnTouchListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Context context = root.getContext();
        // One column or fewer uses a plain vertical list, and anything more uses a grid. For
        // example, columnCount 3 puts three ordinary results in each row.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            final GridLayoutManager manager = new GridLayoutManager(context, columnCount);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Looked up on every call, because the adapter is attached after this layout
                    // manager is built.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Only this adapter's view types are known here, so any other adapter gets
                    // span 1 for every position. With columnCount 3, items of type 1 or 2 return 3
                    // and fill a whole row, while other items return 1.
                    if (adapter instanceof ContentListAdapter2) {
                        // ads take the whole row
                        if (adapter.getItemViewType(position) == 1) {
                            Logger.debug("this is ad: " + position);
                            return columnCount;
                        } else if (adapter.getItemViewType(position) == 2) {
                            Logger.debug("this is vip ad: " + position);
                            return columnCount;
                        }
                    }
                    return 1;
                }
            });
            recyclerView.setLayoutManager(manager);
        }
        // Starts from whatever results the view model already holds, so a recreated view shows
        // them at once.
        final ContentListAdapter2 adapter = new ContentListAdapter2(viewModel.contents.getValue(),
                SearchFragment.this);
        getContext();
        // The page name is kept on the adapter and is also handed to the play-state observer
        // further down.
        String pageName = adapter.keyword = PageUtils.getPageName(this);
        recyclerView.setAdapter(adapter);

        viewModel.contents.observe(getViewLifecycleOwner(), new Observer<List<ContentBean>>() {
            @Override
            public void onChanged(List<ContentBean> list) {
                // List changes go through onDataChanged, while most other observers below only
                // rebind.
                adapter.onDataChanged(list);
            }
        });
        viewModel.extraItems.observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // Whatever list arrives, including null after the box is cleared, replaces the
                // adapter's picker items as is.
                adapter.pickerItems = list;
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.loadResult.observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // hasFooter is updated before the rebind so the adapter renders the new state.
                // Any failure is assumed to be a Result.Error for the cast below.
                adapter.hasFooter = result.isSuccess();
                adapter.notifyDataSetChanged();
                // On success the empty view is hidden. On failure a ResException shows its
                // resource-based message, and any other error shows the exception's own message.
                if (result.isSuccess()) {
                    loadingLayout.showEmpty(false);
                } else {
                    Result.Error error = (Result.Error) result;
                    if (error.getError() instanceof Result.ResException) {
                        loadingLayout.showErrorRes(result.getErrResString());
                    } else {
                        loadingLayout.showError(error.getError().getMessage(), false);
                    }
                }
            }
        });
        viewModel.emptyResult.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEmpty) {
                // A null flag counts as not empty. When empty, the list is hidden so only the
                // empty view shows. Otherwise the list is shown again, but the empty view is left
                // as it is.
                if (isEmpty != null && isEmpty) {
                    loadingLayout.showEmpty(true);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping a tag puts its text in the search box and submits it, so it goes through
        // onQueryTextSubmit like a typed query.
        hotTags.setOnLabelClickListener((label, data, position) -> searchView.setQuery(label.getText(), true));
        viewModel.query.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty query returns to the hot-tag screen. hasFooter is reset and the empty
                // view is hidden, so stale results or the empty state don't show behind the tags.
                if (TextUtils.isEmpty(s)) {
                    adapter.hasFooter = false;
                    adapter.notifyDataSetChanged();

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.showEmpty(false);
                    hotTagLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any non-empty query hides the tags, and the result list then depends on the
                    // other observers.
                    hotTagLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.keyboardHidden.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value clears focus. False or null leaves the field as it is.
                if (aBoolean != null && aBoolean) {
                    searchView.clearFocus();
                }
            }
        });
        viewModel.hotWords.observe(getViewLifecycleOwner(), new Observer<List<HotWord>>() {
            @Override
            public void onChanged(List<HotWord> list) {
                // The inner tag area is hidden when there are no hot words, including a null list.
                hotTagInnerLayout.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
                hotTags.g(list, labelTextProvider);
            }
        });

        UserManager.getInstance().userProfile.observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile profile) {
                // Profile changes and, below, timestamp changes rebind every row without any
                // change to the list itself.
                adapter.notifyDataSetChanged();
            }
        });
        TimestampManager.getInstance().timestamp.observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                adapter.notifyDataSetChanged();
            }
        });

        // A single SearchCardObserver watches both the play state and the current content, using
        // this page's name, so the cards stay in step with the player.
        ContentStateManager.getInstance().state.observe(getViewLifecycleOwner(), new SearchRecyclerObserver(adapter));
        final SearchCardObserver playStateObserver = new SearchCardObserver(pageName, adapter);
        PlayerManager.getInstance().playState.observe(getViewLifecycleOwner(), playStateObserver);
        PlayerManager.getInstance().currentContent.observe(getViewLifecycleOwner(), playStateObserver);
        return root;
    }

    @Override
    public void onContentClick(ContentBean content, boolean fromplaypage, String position) {
        Logger.info("click at content" + content.isAlbum());
        long id = content.getId();
        String query = viewModel.query.getValue();
        // report the clicked result as positive feedback for the current query
        if (!TextUtils.isEmpty(query) && viewModel.contents.getValue() != null
                && !viewModel.contents.getValue().isEmpty()) {
            Logger.logValues(1, "positiveFeedback:", query, id);
            s.a.e_2<Response<AlbumContent>> request = ApiClient.getService(1)
                    .positiveFeedback(query, id, "search").g(s.a.t.a.c_4);
            Consumer<Object> ignore = s.a.s.b.a.c_4;
            request.h(ignore, ignore);
        }
        if (content.isTxt()) {
            NewConsultToastFragment.show(getParentFragmentManager());
        } else if (content.isPreCourse()) {
            MasterClassActivity.start(
                    getContext(),
                    content.courseResp
            );
        } else if (content.isCourse()) {
            CourseActivity.startCourse(
                    getContext(),
                    content.courseResp
            );
        } else if (content.isQuickEasy()) {
            // The quick-easy destination receives the menu position along with the title and the
            // whole content object.
            Bundle bundle = new Bundle();
            bundle.putString("title", content.getTitle());
            bundle.putString("column-menu", position);
            bundle.putSerializable("column-node", content);
            UiUtils.navigate(
                    NavHostFragment.findNavController(this),
                    R.id.search_fragment,
                    R.id.action_Fragment_to_QuickEasyFragment,
                    bundle
            );
        } else if (content.isAlbum()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", content.getTitle());
            bundle.putSerializable("column-node", content);
            // Album pages get arg_hide_nav set to true, while the quick-easy bundle above does not
            // carry this flag.
            bundle.putBoolean("arg_hide_nav", true);
            UiUtils.navigate(
                    NavHostFragment.findNavController(this),
                    R.id.search_fragment,
                    R.id.action_Fragment_to_AlbumFragment,
                    bundle
            );
        } else {
            // Clicking the item that is already current toggles play instead of starting it again.
            // This does not apply when the click came from the play page or when the content needs
            // a play permission.
            if (!fromplaypage && !content.blockPlay() && PlayUtils.isCurrent(content.getId())) {
                PlayerManager.getInstance().togglePlay(
                        content.getId(),
                        position);
                return;
            }
            // Built before the branch because both paths use it. Free content runs it directly,
            // while blocked content passes it and a SearchVipRunnable to the host activity, which
            // must implement PlayPermissionHost for the cast to hold.
            SearchPlayRunnable r = new SearchPlayRunnable(this, content, position);
            if (content.blockPlay()) {
                ((PlayPermissionHost) getActivity()).requestPlay(
                        getViewLifecycleOwner(),
                        r,
                        new SearchVipRunnable(this, content)
                );
            } else {
                r.run();
            }
        }
    }

    @Override
    public void V0() {
        // marks the lifecycle callback as handled
        D = true;
        hideKeyboard();
    }

    public void hideKeyboard() {
        // keyboardHidden is touched only when it is null or false, so repeated calls leave it
        // alone. searchView is null until onCreateView has run, hence the check before clearing
        // focus.
        if (viewModel.keyboardHidden.getValue() == null || !viewModel.keyboardHidden.getValue()) {
            viewModel.keyboardHidden.l(Boolean.TRUE);
        }
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public void onVoicePlay(VoiceContent content, String position) {
        // Playing a voice item opens an action sheet rather than playing it. Selecting one, below,
        // opens the player.
        ActionSheetFragment.show(getParentFragmentManager(), content);
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String position) {
        PlayUtils.openPlayer(getContext(), content);
    }

    @Override
    public void onVipAdClick(VipAdBean ad, boolean b, String position) {
        // Any VIP ad opens the VIP center, and neither the ad nor the flag is read.
        VipCenterActivity.start(getContext(), true);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Only clearing the box acts here. The pending request is cancelled and the view model's
        // values are reset, and the empty query makes the query observer bring back the hot tags.
        // Typed text starts no search until it is submitted.
        if (TextUtils.isEmpty(s)) {
            viewModel.cancelRequest();
            viewModel.emptyResult.l(Boolean.FALSE);
            viewModel.contents.l(null);
            viewModel.extraItems.l(null);
            viewModel.query.l(null);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // In hypnosis mode the replacement tag label is mapped back to the original hot word
        // before searching, which undoes labelTextProvider.
        if (ConfigManager.getInstance().isHypnosisMode()) {
            if ("催眠引导".equals(s)) {
                s = "助眠故事";
            }
        }
        // The query is handed to the view model before search() runs, and the keyboard is hidden
        // afterwards. Returning true stops the SearchView's default submit action.
        viewModel.query.l(s);
        viewModel.search();
        hideKeyboard();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the event to the list, so it still scrolls after the keyboard is
        // hidden.
        return false;
    }
}
