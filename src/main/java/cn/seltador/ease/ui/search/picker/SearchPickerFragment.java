/*
 * Shows a search screen whose results let the user pick voices, either into the playlist passed in
 * the activity intent or, when none was passed, onto the player queue. Two recycler views share
 * one adapter type with this fragment as their action listener: the hot tag list is fed from
 * voiceContents, and the results list from searchedMedias and recommendedMedias. Submitting a
 * query stores the keyword and asks the activity-scoped SearchPickerViewModel to refresh, and
 * clearing the text resets that state. LiveData observers then switch the loading layout, the list
 * and the hot tag area between their loading, error, result and idle states.
 */
package cn.seltador.ease.ui.search.picker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

import java.util.List;

import m.y.s_2;

import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.data.evaluation.ApiClient;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.AdCallback;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.PlaylistContentAdapter;
import app.playlist.AddPlaylistViewModel;
import app.playlist.PlaylistsViewModel;
import app.search.picker.BackClickListener;
import app.search.picker.PickerAddObserver;
import app.search.picker.SearchPickerViewModel;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import io.reactivex.functions.Consumer;

public class SearchPickerFragment extends BaseFragment implements
        View.OnTouchListener, SearchView.OnQueryTextListener, ContentActionListener {

    /**
     * Scoped to the activity, so its keyword, results and loading flags outlive this fragment's
     * view and are shared with other users of the same activity.
     */
    public SearchPickerViewModel searchViewModel;
    public PlaylistsViewModel    appViewModel;
    /**
     * Scoped to this fragment; its addResult is handed to PickerAddObserver in onCreateView.
     */
    public AddPlaylistViewModel  playlistViewModel;
    /**
     * Never below 1 after onCreate; 1 or less selects a linear list, and a larger value selects a
     * grid with that many spans.
     */
    public int         columnCount;
    public SearchView  searchView;
    /**
     * Null when the intent carries no "playlist" extra; onVoiceSelect then enqueues voices to the
     * player instead of adding them to a playlist.
     */
    public PlaylistContent playlist;

    /**
     * Writes true only when enabled is null or false, so observers get no redundant update. Focus
     * is still cleared directly because the enabled observer does not fire again when the value is
     * already true.
     */
    public void clearSearchFocus() {
        if (searchViewModel.enabled.getValue() == null || !searchViewModel.enabled.getValue()) {
            searchViewModel.enabled.setValue(true);
        }
        View focusedView = searchView;
        if (focusedView != null) {
            focusedView.clearFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, which the check below turns into a single
            // column.
            columnCount = getArguments().getInt("column-count");
            getArguments().getString("title");
        }
        if(columnCount == 0) columnCount = 1;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        playlist = (PlaylistContent)intent.getSerializableExtra("playlist");
        // The three view models come from different owners: PlaylistsViewModel from
        // LifecycleHolder, AddPlaylistViewModel from this fragment, and SearchPickerViewModel from
        // the host activity.
        appViewModel = new ViewModelProvider( LifecycleHolder.getInstance()).get(PlaylistsViewModel.class);
        playlistViewModel = new ViewModelProvider( this).get(AddPlaylistViewModel.class);
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchPickerViewModel.class);
        View view = inflater.inflate(R.layout.fragment_search_picker, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(new BackClickListener(this));
        searchView = view.findViewById(R.id.search_searchview);
        searchView.setOnQueryTextListener(this);
        // Both calls keep the search field expanded as a text box instead of collapsing it to an
        // icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        View layout = view.findViewById(R.id.hot_tag_layout);
        View inner = view.findViewById(R.id.hot_tag_inner_layout);
        RecyclerView recyclerView = view.findViewById(R.id.hot_tag);
        s_2.d0(view.findViewById(R.id.toolbar_layout));

        MyLoadingLayout loadingLayout = view.findViewById(R.id.my_loading_layout);
        loadingLayout.showLoading(false);
        loadingLayout.setOnReloadListener(new MyLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry after an error reruns the search through loadSearch(true).
                searchViewModel.loadSearch(true);
            }
        });
        // Touching either list drops focus from the search field; onTouch returns false, so
        // scrolling still works.
        recyclerView.setOnTouchListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Seeded with the current value, which may be null; the voiceContents observer below
        // replaces it with later values.
        final RecyclerView.Adapter hotTagAdapter = new PlaylistContentAdapter(searchViewModel.voiceContents.getValue(), playlist, this);
        recyclerView.setAdapter(hotTagAdapter);

        final RecyclerView listView = view.findViewById(R.id.list);
        listView.setOnTouchListener(this);
        listView.setItemAnimator(new DefaultItemAnimator());
        Context context = view.getContext();
        if (columnCount <= 1) {
            listView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
            // Ad and VIP ad rows take the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final RecyclerView.Adapter adapter = listView.getAdapter();
                    if (adapter instanceof PlaylistContentAdapter) {
                        if (adapter.getItemViewType(position) == 1) {
                            e.m.a.a.b("this is ad: " + position);
                            return columnCount;
                        } else if (adapter.getItemViewType(position) == 2) {
                            e.m.a.a.b("this is vip ad: " + position);
                            return columnCount;
                        }
                    }
                    return 1;
                }
            });
            listView.setLayoutManager(gridLayoutManager);
        }

        final PlaylistContentAdapter listAdapter = new PlaylistContentAdapter(searchViewModel.searchedMedias.getValue(), playlist, this);
        // The same adapter object is reached through its AdCallback interface here and cast back
        // to PlaylistContentAdapter in several observers below.
        final AdCallback callback = listAdapter;
        requireContext();
        DeviceUtils.getClassTag(this);
        listView.setAdapter(listAdapter);
        searchViewModel.searchedMedias.observe(getViewLifecycleOwner(), new Observer<List<ContentBean>>() {
            @Override
            public void onChanged(List<ContentBean> contents) {
                // Search results go through onDataChanged, while recommended results below
                // overwrite the items field and force a full rebind.
                callback.onDataChanged(contents);
            }
        });
        searchViewModel.recommendedMedias.observe(getViewLifecycleOwner(), new Observer<List<ContentBean>>() {
            @Override
            public void onChanged(List<ContentBean> contents) {
                PlaylistContentAdapter adapter = (PlaylistContentAdapter) callback;
                adapter.items = contents;
                adapter.notifyDataSetChanged();
            }
        });
        searchViewModel.freshResult.observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                ((PlaylistContentAdapter)callback).hasFooter = result.isSuccess();
                ((PlaylistContentAdapter)callback).notifyDataSetChanged();
                if (result.isSuccess()) {
                    loadingLayout.showLoading(false);
                } else {
                    Result.Error error = (Result.Error) result;
                    if (error.getError() instanceof Result.ResException) {
                        Integer errString = result.getErrResString();
                        loadingLayout.showError(errString);
                    } else {
                        loadingLayout.showErrorMessage(error.getError().getMessage(), false);
                    }
                }
            }
        });

        searchViewModel.loading.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // When loading ends, this observer only shows the list again; the loading layout
                // is hidden by the freshResult and keyword observers instead.
                if (loading != null && loading) {
                    loadingLayout.showLoading(true);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });

        searchViewModel.keyword.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String keyword) {
                // A non-empty keyword hides the hot tag area. An empty or null keyword drops the
                // footer, shows the list, hides the loading view and brings the hot tag area back.
                if (!TextUtils.isEmpty(keyword)) {
                    layout.setVisibility(View.GONE);
                } else {
                    PlaylistContentAdapter listAdapter = (PlaylistContentAdapter) callback;
                    listAdapter.hasFooter = false;
                    listAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    loadingLayout.showLoading(false);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        });

        searchViewModel.enabled.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                // Fires from clearSearchFocus when enabled changes to true.
                if (enabled != null && enabled) {
                    searchView.clearFocus();
                }
            }
        });
        searchViewModel.voiceContents.observe(getViewLifecycleOwner(), new Observer<List<ContentBean>>() {
            @Override
            public void onChanged(List<ContentBean> resultBean) {
                // The inner hot tag layout is visible only when the list is non-null and
                // non-empty. The adapter's contents field is then replaced and every row is
                // rebound.
                inner.setVisibility(resultBean != null && !resultBean.isEmpty() ? View.VISIBLE : View.GONE);
                PlaylistContentAdapter adapter = (PlaylistContentAdapter) hotTagAdapter;
                adapter.contents = resultBean;
                adapter.notifyDataSetChanged();
            }
        });
        playlistViewModel.addResult.observe(getViewLifecycleOwner(), new PickerAddObserver(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Makes sure enabled is true and the field has no focus once the view exists.
        clearSearchFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so it acts on the search view that is being torn down.
        clearSearchFocus();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        clearSearchFocus();
        // Returning false leaves the event unconsumed, so the touched list still handles it.
        return false;
    }

    /**
     * The keyword is stored before refresh is called, and focus is dropped afterwards. Returning
     * true marks the submit as handled by this listener.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchPickerViewModel searchViewModel = this.searchViewModel;
        // In restricted mode this keyword is searched under another term
        if (RestrictRepository.getInstance().isRestricted()) {
            // In restricted mode, one exact query string is searched under a different fixed
            // string; any other query passes through unchanged.
            if ("\u50ac\u7720\u5f15\u5bfc".equals(query)) {
                query = "\u52a9\u7720\u6545\u4e8b";
            }
        }
        searchViewModel.keyword.setValue(query);
        searchViewModel.refresh();
        clearSearchFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an empty text does anything: it cancels the search, clears loading, results and
        // keyword, and the null keyword puts the screen back into its hot tag state. Typing
        // non-empty text never starts a search; searching happens on submit only.
        if (TextUtils.isEmpty(newText)) {
            searchViewModel.cancelSearch();
            searchViewModel.loading.setValue(false);
            searchViewModel.searchedMedias.setValue(null);
            searchViewModel.recommendedMedias.setValue(null);
            searchViewModel.keyword.setValue(null);
        }
        return true;
    }

    @Override
    public void onContentClick(ContentBean content, boolean autoplay, String source) {
        // This and most of the callbacks below forward to ActionDispatch, passing this fragment as
        // the first argument.
        ActionDispatch.trackContentClick(this, content, autoplay, source);
    }

    @Override
    public void onArticleOpen(ArticleContent articleContent) {
        ActionDispatch.trackArticleClick(this, articleContent);
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voice, boolean autoplay, String source) {
        ActionDispatch.trackVoiceEvent(this, position, voice, autoplay, source);
    }

    @Override
    public void onVoiceIndexClick(int position, VoiceContent voice) {
        ActionDispatch.trackVoicePlay(this, position, voice);
    }

    @Override
    public void onVoiceViewClick(View view, VoiceContent voice) {
        ActionDispatch.trackVoiceView(this, view, voice);
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String source) {
        // Feedback is sent only when a keyword is set and the current search has non-empty
        // results. After that, the voice goes to the intent's playlist by id, or to the player
        // queue when no playlist was given.
        SearchPickerViewModel searchViewModel = this.searchViewModel;
        long voiceId = content.id;
        String keyword = searchViewModel.keyword.getValue();
        if (!TextUtils.isEmpty(keyword)) {
            if (searchViewModel.searchedMedias.getValue() != null && !searchViewModel.searchedMedias.getValue().isEmpty()) {
                // Report the picked voice as positive feedback for the current search
                e.m.a.a.g(1, "positiveFeedback:", keyword, voiceId);
                // The request goes to API 1 with the keyword, the picked voice id and the fixed
                // source "search".
                s.a.e_2<Response<AlbumContent>> request = ApiClient.getApi(1).positiveFeedback(keyword, voiceId, "search").g(s.a.t.a.c_4);
                Consumer<Object> emptyConsumer = s.a.s.b.a.c_4;
                request.h(emptyConsumer, emptyConsumer);
            }
        }
        if (playlist != null) {
            playlistViewModel.addToPlaylist(playlist, content.id);
        } else {
            MusicPlayer.enqueue(requireContext(), content);
        }
    }

    @Override
    public void onVoiceToggle(VoiceContent content, boolean from, String source) {
        ActionDispatch.trackVoiceShow(this, content, from, source);
    }

    @Override
    public void onVipAdClick(VipAdBean vipAd, boolean diff, String source) {
        // Unlike the other callbacks, this one opens the VIP center itself instead of forwarding
        // to ActionDispatch, and it does not use its arguments.
        VipCenterActivity.launchBottomIn(this.requireContext(), true);
    }

    @Override
    public void onVipAdShow(VipAdBean vipAdBean, boolean diff, String source) {
        ActionDispatch.trackVipAdShow(this, vipAdBean, diff, source);
    }

    @Override
    public void onVoicePlay(VoiceContent voice, String source) {
        ActionDispatch.trackVoiceAction(this, voice, source);
    }

    @Override
    public void onAdClick(AdBean adBean, boolean diff, String source) {
        ActionDispatch.trackAdClick(this, adBean, diff, source);
    }

    @Override
    public void onMenuClick(TopMenu menu, String source) {
        ActionDispatch.trackMenuClick(this, menu, source);
    }
}
