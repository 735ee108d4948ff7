/*
 * Shows the shared playlists as a vertical list with a load-more footer, reloading them whenever
 * the view is built. Taps open PlaylistFragment through the ExploreFragment or FavorFragment in t,
 * and the add action opens the create dialog directly.
 */
package cn.seltador.ease.ui.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.favor.FavorFragment;

import e.i.a.a.a;
import e.i.a.a.b;

import java.util.List;

import m.p.z_2;

import app.common.state.LifecycleHolder;
import app.ui.adapter.AdCallback;
import app.ui.adapter.PlaylistAdapter;
import app.playlist.AddPlaylistViewModel;
import app.playlist.PlaylistsViewModel;
import app.util2.DeviceUtils;
import androidx.lifecycle.Observer;

public class PlaylistsFragment extends BaseFragment implements
        PlaylistAdapter.PlaylistActionListener, CreatePlaylistFragment.PlaylistResultListener {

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
        // Reloads on every view creation; the adapter starts from the current value, and the
        // observer pushes later lists to it.
        playlistViewModel.loadPlaylists();
        AddPlaylistViewModel addPlaylistViewModel = new z_2(
                this).a(AddPlaylistViewModel.class);
        View view = inflater.inflate(R.layout.playlist_fragment, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.list);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Context context = view.getContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        PlaylistAdapter adapter = new PlaylistAdapter(
                playlistViewModel.playlists.d(), this);

        AdCallback adCallback = adapter;
        DeviceUtils.getPageName(this);
        recyclerView.setAdapter(adapter);
        playlistViewModel.playlists.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List playlistContents = (List) o;

                adCallback.onDataChanged(
                        playlistContents);
            }
        });

        // The helper from b.c wraps the adapter; the footer layout, two no-more layouts and the
        // flags r and p are written into its config before it is attached.
        b helper = b.c(adapter);
        a config = helper.a;
        config.f = R.layout.custom_footer;
        config.h = R.layout.custom_no_more;
        config.j = R.layout.custom_no_more;
        config.r = true;

        config.p = true;
        // The callback reads loadMoreHelper when it fires; the field is assigned just below,
        // before helper.a attaches the helper to the list.
        config.l = new a.l_2() {
            @Override
            public void a(a.g handler) {
                e.m.a.a.b("load more");
                loadMoreHelper.b(true);
            }
        };
        loadMoreHelper = helper;

        helper.a(recyclerView);

        return view;
    }

    public b loadMoreHelper;

    @Override
    public void onPlaylistCreated(PlaylistContent playlist) {
    }

    @Override
    public void onPlaylistUpdated(PlaylistContent playlist) {
        // Same routing as onItemClick, but with isFavor fixed to false.
        Fragment parentFragment = this.t;
        if (parentFragment instanceof ExploreFragment) {
            PlaylistFragment.navigateFromExplore((ExploreFragment) parentFragment, playlist, false);
        } else {
            PlaylistFragment.navigateFromFavor((FavorFragment) parentFragment, playlist, false);
        }
    }

    @Override
    public void onAddClick() {

        // Unlike the grid screen, no VIP or login check runs here; the create dialog goes straight
        // into the child fragment manager.
        PlaylistsFragment fragment = this;

        CreatePlaylistFragment.show(fragment.getChildFragmentManager());
    }

    @Override
    public void onItemClick(PlaylistContent playlist, boolean isFavor) {
        // isFavor from the adapter is passed through unchanged, and a fragment in t other than
        // ExploreFragment is cast to FavorFragment.
        Fragment parentFragment = this.t;
        if (parentFragment instanceof ExploreFragment) {
            PlaylistFragment.navigateFromExplore((ExploreFragment) parentFragment, playlist, isFavor);
        } else {
            PlaylistFragment.navigateFromFavor((FavorFragment) parentFragment, playlist, isFavor);
        }
    }
}
