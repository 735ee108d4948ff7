/*
 * Shows the user's liked albums in a scrolling list, with an empty-state message and paged loading
 * as the user nears the end. The activity-scoped FavorViewModel owns the data: its items live data
 * refills the adapter and toggles the empty layout, and its message live data drives
 * loadMoreHelper. Page requests go through ApiClient and are gated by the view model's two
 * disposables under its lock. Tapping an album navigates through the enclosing FavorFragment's nav
 * controller.
 */
package cn.seltador.ease.ui.favor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import e.i.a.a.a;
import e.i.a.a.b;

import app.ui.adapter.AdCallback;
import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.ContentActionListener;
import app.ui.favor.handler.FavorCompleteAction;
import app.ui.favor.handler.FavorErrorConsumer;
import app.ui.favor.handler.FavorPageConsumer;
import app.ui.favor.handler.FavorViewModel;
import app.data.evaluation.ApiClient;

import java.util.List;

import m.p.ViewModelProvider;

import s.a.p.Disposable;
import androidx.lifecycle.Observer;

// 喜欢的专辑
public class FavorAlbumFragment extends BaseFragment implements ContentActionListener {
  /**
   * Taken from the activity's ViewModelProvider, so other fragments in the same activity see the
   * same instance; it is set only once per fragment instance.
   */
  public FavorViewModel viewModel;
  public b loadMoreHelper;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {

    // Because the field stays set across view recreation, reload() runs only on the first
    // onCreateView of this fragment instance.
    if (viewModel == null)
      (viewModel = new ViewModelProvider(getActivity())
          .get(FavorViewModel.class)).reload();

    final View fragment = inflater.inflate(R.layout.favor_album_fragment,
        container, false);

    final View emptyLayout = fragment.findViewById(R.id.empty_layout);
    final TextView memoView = emptyLayout.findViewById(R.id.empty_memo);
    memoView.setText(R.string.empty_favor);


    final RecyclerView recyclerView = fragment.findViewById(R.id.list);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    final Context context = fragment.getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));

    // The adapter starts from viewModel.items.d(); the observer below replaces its items with each
    // later value.
    final AlbumAdapter albumAdapter = new AlbumAdapter(viewModel.items.d(), this);
    final AdCallback callback = albumAdapter;
    recyclerView.setAdapter(albumAdapter);

    // Observed with the view's lifecycle owner; a null or empty list shows the empty layout,
    // anything else hides it.
    viewModel.items.e(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        final List list = (List) o;
        callback.setItems(list);
        final boolean empty = list == null || list.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
      }
    });

    loadMoreHelper = b.c(albumAdapter);
    final a loadMoreConfig = loadMoreHelper.a;
    loadMoreConfig.f = R.layout.custom_footer;
    loadMoreConfig.h = R.layout.custom_no_more;
    loadMoreConfig.j = R.layout.custom_no_more;
    loadMoreConfig.r = true;
    loadMoreConfig.p = true;
    loadMoreConfig.l = new a.l_2() {
      @Override
      public void a(final a.g loadMoreRequest) {
        e.m.a.a.b("load more");
        final FavorViewModel viewModel = FavorAlbumFragment.this.viewModel;
        // Holding the view model's lock means two calls of this callback cannot both find the
        // disposables idle and start two requests.
        synchronized (viewModel) {
          // only start a page load when neither a reload nor another page load is running
          final Disposable reloadTask = viewModel.loadDisposable;
          if (reloadTask == null || reloadTask.isDisposed()) {
            final Disposable loadMoreTask = viewModel.moreDisposable;
            // Nothing is requested while page is 1, nor while a page request is still undisposed.
            if ((loadMoreTask == null || loadMoreTask.isDisposed()) && viewModel.page != 1) {
              // When message already holds a value, a no_more error goes to message.l instead of a
              // new request.
              if (viewModel.message.d() != null) {
                viewModel.message.l(new Result.Error(R.string.no_more));
              } else {
                // Requests page viewModel.page with 20 entries; storing the Disposable in
                // moreDisposable is what makes the check above block overlapping page loads.
                viewModel.moreDisposable = ApiClient.service(1).listFavorites(viewModel.page, 20)
                    .d(new FavorCompleteAction(viewModel))
                    .h(new FavorPageConsumer(viewModel), new FavorErrorConsumer(viewModel));
              }
            }
          }
        }
      }
    };
    // Called only after every loadMoreConfig field and the callback are set.
    loadMoreHelper.a(recyclerView);

    // Each non-null Result calls loadMoreHelper.b(true); null values are ignored.
    viewModel.message.e(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        final Result result = (Result) o;
        if (result != null)
          loadMoreHelper.b(true);
      }
    });

    return fragment;
  }

  @Override
  public void onContentClick(ContentBean contentItem, boolean playable, String source) {
    // Items without albumContent do nothing on click.
    if (contentItem.albumContent != null) {
      // Navigation uses the FavorFragment's nav controller, so a click is ignored unless t is a
      // FavorFragment.
      final Fragment parent = this.t;
      if (parent instanceof FavorFragment) {
        final FavorFragment favorFragment = (FavorFragment) parent;

        final Bundle args = new Bundle();
        // The item goes in under the keys "title" and "column-node".
        AppHelpers.putTitleAndBean(contentItem, args, "title", "column-node", contentItem);

        m.y.s_2.E0(NavHostFragment.findNavController(favorFragment),
            R.id.favor, R.id.action_Fragment_to_AlbumFragment, args);
      }
    }
  }
}
