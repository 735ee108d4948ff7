/*
 * Shows the shared playlists in a grid, reloading them each time the view is built. The grid uses
 * one span when the list is null or empty and two otherwise. Item selections open PlaylistFragment
 * through the explore or favor fragment held in t. The add button checks the VIP limit, then
 * login, before showing the create dialog.
 */
package cn.seltador.ease.ui.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.favor.FavorFragment;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.ui.adapter.AdCallback;
import app.ui.adapter.PlaylistGridAdapter;
import app.playlist.AddPlaylistViewModel;
import app.playlist.PlaylistsViewModel;
import app.util2.DeviceUtils;

import m.p.z_2;

import java.util.List;
import androidx.lifecycle.Observer;

public class PlaylistGridFragment extends BaseFragment implements
        PlaylistGridAdapter.PlaylistGridClickListener, CreatePlaylistFragment.PlaylistResultListener {

    public PlaylistsViewModel playlistViewModel;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        playlistViewModel = new z_2(
                LifecycleHolder.getInstance()).a(PlaylistsViewModel.class);
        // Reloads on every view creation, even when the shared view model already holds a list.
        playlistViewModel.loadPlaylists();
        AddPlaylistViewModel addPlaylistViewModel = new z_2(
                this).a(AddPlaylistViewModel.class);

        View view = inflater.inflate(R.layout.playlist_grid_fragment, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.list);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The cast requires the layout's RecyclerView to already carry a GridLayoutManager.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        PlaylistGridAdapter gridAdapter = new PlaylistGridAdapter(
                playlistViewModel.playlists.d(), this);

        // The observer pushes each new list to the adapter through its AdCallback type.
        AdCallback adCallback = gridAdapter;
        DeviceUtils.getPageName(this);
        recyclerView.setAdapter(gridAdapter);
        playlistViewModel.playlists.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List playlistContents = (List) o;

                adCallback.onDataChanged(
                        playlistContents);
                boolean isEmpty = playlistContents == null || playlistContents.isEmpty();
                // Span count follows the data: a null or empty list gives 1, and any non-empty
                // list gives 2.
                int spanCount = isEmpty ? 1 : 2;

                gridLayoutManager.setSpanCount(spanCount);
            }
        });

        return view;
    }

    @Override
    public void onPlaylistUpdated(PlaylistContent playlist) {
        // The fragment in t is checked: an ExploreFragment navigates via navigateFromExplore, and
        // anything else is cast to FavorFragment. isFavor is passed as false, so the detail screen
        // enables its options menu.
        Fragment parentFragment = this.t;
        if (parentFragment instanceof ExploreFragment) {
            PlaylistFragment.navigateFromExplore((ExploreFragment) parentFragment, playlist, false);
        } else {
            PlaylistFragment.navigateFromFavor((FavorFragment) parentFragment, playlist, false);
        }
    }

    public void onAddClick() {
        // Logs the attempt before any check, for example from=grid, action=createPlaylist,
        // vip=false, type=single.
        SendLogWorker.sendLog("favorStatus",
                new StringBuilder("from=grid, action=createPlaylist, vip=").append(
                                UserSession.getInstance().isVip())
                        .append(", type=single")
                        .toString());
        // The VIP limit is checked before login, so a non-VIP user whose total is spent out goes
        // to the VIP center with playlist_limit even when signed out.
        if (UserSession.getInstance().isNotVip()
                && RestrictRepository
                .getInstance().hasTotalSpendOut()) {
            VipCenterActivity.launch(getContext(), true, "playlist_limit", false);

        }
        else if (!UserSession.getInstance()
                    .isLoggedIn()) {
            LoginActivity.startWithAction(
                    getContext(), null, null);
        }
        else {
            CreatePlaylistFragment.show(getChildFragmentManager());
        }
    }

    @Override
    public void onPlaylistCreated(PlaylistContent content) {
    }


}
