/*
 * Shows a bottom sheet listing the user's playlists so that one media item, passed in by id, can
 * be added to one of them. The id travels from show() through the fragment arguments into mediaId
 * in onCreate. From there it goes either into an add request or into a new create-playlist dialog.
 * onCreateView must run before any click, because it creates the view models that the click
 * handlers use and subscribes the list and the add result to the view lifecycle.
 */
package cn.seltador.ease.ui.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.fm.R;

import java.util.List;

import app.common.state.LifecycleHolder;
import app.ui.adapter.AdCallback;
import app.ui.adapter.LightPlaylistAdapter;
import app.ui.adapter.PlaylistAdapter;
import app.player.listener.AudioPlayerViewModel;
import app.playlist.AddPlaylistViewModel;
import app.playlist.PlaylistSheetResultObserver;
import app.playlist.PlaylistsViewModel;
import app.util2.DeviceUtils;

public class PlaylistsSheetFragment extends BaseBottomSheetDialogFragment
        implements PlaylistAdapter.PlaylistActionListener {
    /**
     * Created in onCreateView from the LifecycleHolder singleton scope rather than from this
     * fragment, so the loaded playlists outlive each sheet instance.
     */
    public PlaylistsViewModel playlistsViewModel;
    public AddPlaylistViewModel addToPlaylistViewModel;
    public AudioPlayerViewModel sharedViewModel;

    /**
     * Stays -1 when no argument was given, and onItemClick treats any value at or below 0 as no
     * media and does nothing.
     */
    public long mediaId = -1;

    public static void show(FragmentManager fm, long mediaId) {
        PlaylistsSheetFragment fragment = new PlaylistsSheetFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate, and arguments survive fragment
        // recreation where a plain field would not.
        args.putLong("mediaId", mediaId);
        fragment.setArguments(args);
        fragment.show(fm, "add_to_playlist_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            this.mediaId = getArguments().getLong("mediaId", -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        sharedViewModel = new ViewModelProvider(activity).get(AudioPlayerViewModel.class);
        addToPlaylistViewModel = new ViewModelProvider(this).get(AddPlaylistViewModel.class);
        playlistsViewModel = new ViewModelProvider(LifecycleHolder.getInstance())
                .get(PlaylistsViewModel.class);

        playlistsViewModel.loadPlaylists();

        View view = inflater.inflate(R.layout.dialog_playlist, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is seeded with whatever the LiveData holds now, which may still be empty
        // before loadPlaylists finishes; the observer below pushes every later value into the same
        // adapter.
        LightPlaylistAdapter adapter = new LightPlaylistAdapter(playlistsViewModel.playlists.getValue(), this);
        AdCallback baseAdapter = adapter;

        getContext();
        DeviceUtils.getClassTag(this);
        recyclerView.setAdapter(adapter);

        playlistsViewModel.playlists.observe(getViewLifecycleOwner(), value -> {
            List list = (List) value;
            baseAdapter.onDataChanged(list);
        });
        // Results of addToPlaylist go to a PlaylistSheetResultObserver that is given this sheet.
        addToPlaylistViewModel.addResult.observe(getViewLifecycleOwner(), new PlaylistSheetResultObserver(this));

        return view;
    }

    @Override
    public void onAddClick() {
        FragmentManager fm = getParentFragmentManager();
        long mediaId = this.mediaId;
        CreatePlaylistFragment fragment = new CreatePlaylistFragment();
        Bundle args = new Bundle();
        args.putLong("mediaId", mediaId);
        fragment.setArguments(args);
        fragment.show(fm, "create_playlist_dialog");
        // The new dialog is shown on the parent manager so it does not depend on this sheet, which
        // is dismissed right after; allowing state loss keeps the dismiss from throwing once the
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(PlaylistContent playlistContent, boolean isChecked) {
        // Clicks that carry no playlist, or that come when no valid media id was passed, are
        // ignored.
        if (playlistContent != null && mediaId > 0) {
            addToPlaylistViewModel.addToPlaylist(playlistContent, mediaId);
        }
    }
}
