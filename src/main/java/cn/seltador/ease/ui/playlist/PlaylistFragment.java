/*
 * Shows one playlist's detail screen: a header with cover, background image, name and item count,
 * a list of its voices, and play-all, add-media and (for non-favorite lists) delete and edit
 * actions. P0 reads the playlist and isFavor from the argument bundle. T0 needs that playlist to
 * seed detailViewModel and load its medias, and n1 then wires the views to the view-model values,
 * so the three must run in that order. The medias, currentPlaylist and shared playlists observers
 * feed one another: a changed count in the shared list reloads the medias and rebinds the header.
 * The enter transition is held back until the header image and layout both report ready, or until
 * 300 ms pass.
 */
package cn.seltador.ease.ui.playlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.data.model.FragmentEnterCondition;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.favor.FavorFragment;
import cn.seltador.ease.ui.search.picker.SearchPickerActivity;

import com.google.android.material.appbar.AppBarLayout;

import e.e.a.n.x.c.y_2;
import e.e.a.r.a;
import e.e.a.r.g;
import e.j.a.b.m.b;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentManager;
import m.p.z_2;
import m.y.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.PlaybackCallbacks;
import app.data.evaluation.ApiClient;
import app.player.ui.PlayerView2;
import app.common.state.LifecycleHolder;
import app.common.state.UnlockStore;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ItemHolderBinder;
import app.ui.adapter.ContentActionListener;
import app.player.listener.AudioPlayerViewModel;
import app.playlist.ImageLoadListener;
import app.playlist.LayoutPreDrawListener;
import app.playlist.PlaylistArrayObserver;
import app.playlist.PlaylistDeleteClickListener;
import app.playlist.PlaylistDetailViewModel;
import app.playlist.PlaylistsViewModel;
import app.playlist.RemoveMediaConsumer;
import app.playlist.RemoveMediaErrorConsumer;
import app.playlist.VipOpenRunnable;
import app.playlist.VoiceToggleRunnable;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

import w.c0;
import w.j0;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import androidx.lifecycle.Observer;

public class PlaylistFragment extends BaseFragment implements ContentActionListener, PlaybackCallbacks, CreatePlaylistFragment.PlaylistResultListener {

    public PlaylistsViewModel listViewModel;
    public PlaylistDetailViewModel detailViewModel;

    public AudioPlayerViewModel sharedViewModel;
    public PlaylistContent playlist;

    /**
     * Packs an empty title, the playlist and isFavor into the bundle that P0 reads, then hands it
     * to s_2.E0 with the nav controller, R.id.explore_fragment and the action to this screen;
     * navigateFromFavor differs only in passing R.id.favor.
     */
    public static void navigateFromExplore(ExploreFragment fragment, PlaylistContent playlistContent, boolean isFavor) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putSerializable("playlist", playlistContent);
        bundle.putBoolean("isFavor", isFavor);
        s_2.E0(NavHostFragment.findNavController(fragment), R.id.explore_fragment, R.id.action_Fragment_to_PlaylistFragment, bundle);
    }

    public static void navigateFromFavor(FavorFragment fragment, PlaylistContent playlistContent, boolean isFavor) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putSerializable("playlist", playlistContent);
        bundle.putBoolean("isFavor", isFavor);
        s_2.E0(NavHostFragment.findNavController(fragment), R.id.favor, R.id.action_Fragment_to_PlaylistFragment, bundle);
    }

    /**
     * The header's playlist observer: it binds each playlist and hands itself to the cover and
     * layout listeners, which report to this fragment's enter condition.
     */
    public abstract class EnterSetup implements Observer {
        /**
         * Outer fragment instance, kept so that code holding only an EnterSetup can reach this
         * fragment.
         */
        public final PlaylistFragment fragment = PlaylistFragment.this;
        /** The view whose next draw marks the layout ready. */
        public final View view;

        EnterSetup(View view) {
            this.view = view;
        }
    }

    // Starts the postponed enter transition once both the image and the layout are ready
    public void onLoadReady() {
        // Either readiness flag may be set first; a call made while only one flag is set returns
        // without effect, and a later call once both are set starts the transition.
        if (enterCondition.isImageLoad() && enterCondition.isLayoutLoad()) {
            startPostponedEnterTransition();
        }
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Without a bundle in e_4, playlist stays null and isFavor keeps its default of false.
        if (this.e_4 != null) {
            playlist = (PlaylistContent) this.e_4.getSerializable("playlist");
            this.e_4.getString("title", "");
            // isFavor defaults to true when the key is absent, which also turns the options menu
            // off; only non-favorite lists get the delete and edit items handled in c1.
            isFavor = this.e_4.getBoolean("isFavor", true);
            setHasOptionsMenu(!isFavor);
        }
    }

    @Override
    public void onPlaybackChanged() {
        // Re-marks the playing track in the list whenever playback changes, taking the track from
        // MusicPlayer rather than from any argument.
        contentAdapter.onTrackChanged(MusicPlayer.getCurrentTrack());
    }

    @Override
    public void S0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_playlist, menu);
        e.m.a.a.e("onCreateOptionsMenu");

        // Reapplies the last stored title alpha after the menu is inflated; nothing is applied
        // while position holds no value yet.
        Integer position = detailViewModel.position.d();
        if (position != null) {
            setToolbarAlpha(position);
        }
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // listViewModel comes from z_2 over LifecycleHolder.getInstance(), the same owner
        // PlaylistGridFragment and PlaylistsFragment use for PlaylistsViewModel, while
        // sharedViewModel is keyed to the activity and detailViewModel to this fragment.
        listViewModel = new z_2(
                LifecycleHolder.getInstance()).a(PlaylistsViewModel.class);
        sharedViewModel =
                new z_2(getActivity()).a(AudioPlayerViewModel.class);

        detailViewModel = new z_2(this).a(PlaylistDetailViewModel.class);
        // Seeds and loads only while currentPlaylist holds nothing, so a recreated view keeps the
        // playlist last posted there instead of resetting to the argument copy and reloading.
        if (detailViewModel.currentPlaylist.d() == null) {
            detailViewModel.currentPlaylist.l(playlist);
            detailViewModel.loadMedias();
        }

        View root = inflater.inflate(R.layout.playlist_detail_fragment, container, false);
        s_2.d0(root.findViewById(R.id.inner_toolbar_layout));
        return root;
    }

    public ItemHolderBinder contentAdapter;
    public Toolbar toolbar;
    public a<?> glideOptions;
    /**
     * Holds the image and layout readiness flags that onLoadReady checks.
     */
    public final FragmentEnterCondition enterCondition = new FragmentEnterCondition();
    public boolean isFavor;

    {
        // Cover transform built once per fragment instance: CenterCrop followed by y_2 given the
        // card_corner dimension in pixels; only the cover load applies it.
        int corner = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        glideOptions = new g().C(
                new CenterCrop(),
                new y_2(corner));
    }

    @Override
    public void V0() {
        ((PlayerView2) getActivity()).hideItem(this);
        D = true;
    }

    @Override
    public void onVoicePlay(VoiceContent content, String spmb) {
        // Opens the action sheet for the voice; spmb is not used.
        ActionSheetFragment.newInstance(getParentFragmentManager(), content);
    }

    @Override
    public void onArticleOpen(ArticleContent content) {

        // This and the tracking callbacks below only forward to ActionDispatch, passing this
        // fragment first and the remaining arguments unchanged.
        ActionDispatch.trackArticleClick(this, content);

    }

    @Override
    public void onVoiceToggle(VoiceContent content, boolean first, String spmB) {

        ActionDispatch.trackVoiceShow(this, content, first, spmB);
    }

    @Override
    public void onMenuClick(TopMenu menu, String spM) {

        ActionDispatch.trackMenuClick(this, menu, spM);
    }

    @Override
    public void onContentClick(ContentBean bean, boolean first, String spmB) {

        ActionDispatch.trackContentClick(this, bean, first, spmB);
    }

    @Override
    public void onVoiceIndexClick(int position, VoiceContent content) {

        ActionDispatch.trackVoicePlay(this, position, content);
    }

    @Override
    public void onAdClick(AdBean bean, boolean first, String spmB) {

        ActionDispatch.trackAdClick(this, bean, first, spmB);
    }

    @Override
    public void onVipAdShow(VipAdBean bean, boolean first, String spmB) {

        ActionDispatch.trackVipAdShow(this, bean, first, spmB);
    }

    @Override
    public void onVipAdClick(VipAdBean bean, boolean first, String spmB) {

        ActionDispatch.trackVipAdClick(this, bean, first, spmB);
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        // Holds the enter transition for at most 300 ms; onLoadReady may start it earlier once the
        // header image and layout are both ready.
        postponeEnterTransition(300L, TimeUnit.MILLISECONDS);

        toolbar = view.findViewById(R.id.inner_toolbar);
        // The title comes from the argument playlist first; the currentPlaylist observer below
        // overwrites it with the latest name.
        toolbar.setTitle(playlist.name);

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });

        Toolbar toolbarMenu = view.findViewById(R.id.inner_toolbar_menu);
        // The second toolbar becomes the support action bar, so the items inflated in S0 appear
        // there, while inner_toolbar keeps the title whose colour setToolbarAlpha changes.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarMenu);
        }

        TextView addMediaView = view.findViewById(R.id.addMedia);
        TextView playAllView = view.findViewById(R.id.play_all_button);

        TextView itemNumberView = view.findViewById(R.id.item_number);
        TextView readerView = view.findViewById(R.id.reader);
        ImageView coverView = view.findViewById(R.id.cover);
        ImageView bgImgView = view.findViewById(R.id.img_bg);
        // The adapter starts from whatever list medias holds now, which may still be the pre-load
        // value, and is filled later by the medias observer.
        contentAdapter = new ItemHolderBinder(
                detailViewModel.medias.d(), playlist.id, IdType.Playlist,
                this);

        contentAdapter.onTrackChanged(MusicPlayer.getCurrentTrack());

        // The spm tag is the page name with the playlist id appended; for example, a page name of
        // Playlist and an id of 42 give Playlist42.
        String spm = DeviceUtils.getPageName(this) + playlist.id;
        contentAdapter.onTitle(spm);

        RecyclerView mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setAdapter(contentAdapter);

        // The container view is the one watched for its next draw to mark the layout ready.
        ViewGroup parent = (ViewGroup) view.getParent();

        detailViewModel.medias.e(
                getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        List voices = (List) o;
                        contentAdapter.onDataChanged(voices);
                        // With at least one item, play-all shows and add-media is removed; with
                        // none, play-all turns INVISIBLE, keeping its space, and add-media shows.
                        // The count label uses the adapter's count, so 5 items read 5首.
                        playAllView.setVisibility(contentAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                        addMediaView.setVisibility(contentAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        readerView.setText(String.format("%d首", contentAdapter.getItemCount()));

                    }
                });

        // Binds the header every time currentPlaylist changes; passing parent makes it the view
        // the layout listener is given.
        detailViewModel.currentPlaylist.e(getViewLifecycleOwner(), new EnterSetup(parent) {
            @Override
            public void onChanged(Object o) {
                PlaylistContent playlist = (PlaylistContent) o;
                if (playlist != null) {
                    // Add-media visibility is also set here from playlist.count, so it and the
                    // medias observer can disagree briefly; whichever fires last decides.
                    if (playlist.count > 0) {

                        addMediaView.setVisibility(View.GONE);
                    } else {

                        addMediaView.setVisibility(View.VISIBLE);
                    }

                    itemNumberView.setText(playlist.name);

                    toolbar.setTitle(playlist.name);
                    // Shows the count stored on the playlist, which the medias observer replaces
                    // with the adapter count when it runs.
                    readerView.setText(String.format("%d首", playlist.count));

                    // The cover goes into coverView with the default options plus glideOptions.
                    // The background request below gets an ImageLoadListener over this EnterSetup,
                    // and a non-favorite list without imgUrl falls back to
                    // pic_default_playlist_cover.
                    e.e.a.c
                            .g(
                                    PlaylistFragment.this)
                            .l(playlist.imgUrl)
                            .W(MyAppGlideModule.DEFAULT_OPTIONS).a(
                            glideOptions).L(coverView);

                    // Favorite lists use a fixed gradient, others derive the background from the cover
                    (isFavor
                            ? e.e.a.c.g(PlaylistFragment.this).j(R.drawable.gradient_like_bg)
                            : e.d.a.a.a.w0(TextUtils.isEmpty(playlist.imgUrl)
                                    ? e.e.a.c.g(PlaylistFragment.this)
                                            .j(R.mipmap.pic_default_playlist_cover).o(200)
                                    : e.e.a.c.g(PlaylistFragment.this)
                                            .l(playlist.imgUrl).o(200)))
                            .M(new ImageLoadListener(
                                    this))
                            .W(e.e.a.b.d())
                            .L(bgImgView);

                    // A new pre-draw listener holding this EnterSetup is added to parent on every
                    // non-null bind, not only the first.
                    parent.getViewTreeObserver().addOnPreDrawListener(
                            new LayoutPreDrawListener(
                                    this));

                }
            }
        });

        playAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until medias holds a list; otherwise the whole list is queued from
                // index 0 under this playlist's id and IdType.Playlist.
                if (detailViewModel.medias.d() != null) {
                    MusicPlayer.playQueue(
                            detailViewModel.medias.d().toArray(
                                    new VoiceContent[0]),
                            0, playlist.id, IdType.Playlist, false);
                }
            }
        });

        // Every new position value, including one kept from before the view was recreated, is
        // pushed to the toolbar title colour.
        detailViewModel.position.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer position = (Integer) o;
                if (position != null) {
                    setToolbarAlpha(position);
                }
            }
        });

        AppBarLayout mAppBarLayout = view.findViewById(R.id.app_bar);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //计算百分比
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                e.m.a.a.g(2, "offset", ":" + verticalOffset + ", height" + totalScrollRange);

                // A zero scroll range means the bar cannot collapse, and the division below is
                // skipped.
                if (totalScrollRange > 0) {

                    float abs = -verticalOffset;
                    float percent = abs / totalScrollRange;

                    // The collapsed fraction is capped at 1 and mapped so the title stays fully
                    // transparent for the first two thirds and reaches 255 at full collapse. With
                    // a range of 300 and an offset of -250, percent is 0.833, 0.833 × 3 - 2 is
                    // 0.5, and 0.5 × 255 truncates to 127.
                    float progress = Math.max((Math.min(percent, 1.0f) * 3 - 2), 0.0f) * 255;
                    detailViewModel.position.l((int) progress);

                }
            }
        });

        addMediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // The picker receives currentPlaylist, the latest value, rather than the argument
                // copy; FLAG_ACTIVITY_NEW_TASK is added to the intent before it is started.
                PlaylistContent current = detailViewModel.currentPlaylist.d();
                Intent intent = new Intent(context, SearchPickerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("playlist", current);
                context.startActivity(intent);
            }
        });

        listViewModel.playlists.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List playlists = (List) o;
                // Runs only once currentPlaylist holds a value. The loop stops at the first entry
                // whose id equals the argument playlist's id, and no match leaves everything
                // unchanged.
                if (detailViewModel.currentPlaylist.d() != null) {
                    for (Object item : playlists) {
                        PlaylistContent updated = (PlaylistContent) item;
                        if (updated.id == playlist.id) {
                            // A count change, such as 3 stored and 4 in the refreshed list,
                            // reloads the medias before the header is rebound with the updated
                            // entry.
                            if (updated.count != detailViewModel.currentPlaylist.d().count) {
                                detailViewModel.loadMedias();
                            }
                            detailViewModel.currentPlaylist.l(updated);
                            break;
                        }
                    }
                }
            }
        });

        detailViewModel.removeMediaResult.e(
                getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Result data = (Result) o;
                        // A successful removal reloads the shared playlists, whose new counts the
                        // observer above compares with the current one. It also refreshes the
                        // collect state for the id carried in the result's data, cast to Long.
                        if (data.isSuccess()) {
                            listViewModel.loadPlaylists();
                            sharedViewModel.loadCollectState((Long) data.getData());
                        } else {
                            data.showErrorToast(getContext());
                        }
                    }
                });

        detailViewModel.deletePlaylistResult.e(
                getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Result data = (Result) o;
                        // After deletion the shared list is reloaded and the screen backs out; the
                        // activity check skips the back step once the fragment is detached.
                        if (data.isSuccess()) {

                            listViewModel.loadPlaylists();
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        } else {
                            data.showErrorToast(
                                    getContext());
                        }
                    }
                });

        // Unlock changes are observed for the view's lifetime through a PlaylistArrayObserver
        // bound to this fragment.
        UnlockStore.getInstance().unlocks.e(getViewLifecycleOwner(), new PlaylistArrayObserver(this));

        ((PlayerView2) getActivity()).showItem(this);
    }

    public void setToolbarAlpha(int position) {
        // Colour changes apply only while the toolbar is VISIBLE. The value is clamped to 0..255
        // before being combined with white by m.j.c.a.d, so 300 becomes 255 and -4 becomes 0.
        if (toolbar.getVisibility() ==
                View.VISIBLE) {// VISIBLE = 0x00000000; INVISIBLE = 0x00000004; GONE = 0x00000008;
            if (position > 255) {
                position = 255;
            }
            if (position < 0) {
                position = 0;
            }

            int color = m.j.c.a.d(getResources().getColor(
                    com.rich.oauth.R.color.white), position);
            toolbar.setTitleTextColor(color);
        }
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voice, boolean first, String spmB) {
        e.m.a.a.e(new StringBuilder("click at content").append(voice.id).append(
                " play: ").append(first).toString());

        VoiceToggleRunnable voiceToggleRunnable = new VoiceToggleRunnable(
                this, first, voice);
        // A voice whose blockPlay is true goes to the gift dialog, which receives both the toggle
        // and a VipOpenRunnable; any other voice toggles at once.
        if (voice.blockPlay()) {
            ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(),
                    voiceToggleRunnable,
                    new VipOpenRunnable(this, voice));
        } else {
            voiceToggleRunnable.run();
        }
    }

    @Override
    public void onVoiceSelect(VoiceContent voice, String spmB) {
        // Adds the voice to the queue tagged with this playlist's id and IdType.Playlist; spmB is
        // not used.
        MusicPlayer.enqueueAt(getContext(), voice, playlist.id, IdType.Playlist);
    }

    @Override
    public void onVoiceViewClick(View view, VoiceContent voice) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_playlist_pop, popupMenu.getMenu());
        popupMenu.show();
        // The listener does not look at which item was picked, so every entry in menu_playlist_pop
        // removes the voice from this playlist.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Removes the voice from this playlist on the server
                PlaylistDetailViewModel viewModel = detailViewModel;
                PlaylistContent current = playlist;
                long mediaId = voice.id;
                ApiClient apiClient = ApiClient.create(1);
                long playlistId = current.id;
                // The request body is {"id": playlist id, "mediaId": voice id}; a JSONException is
                // only printed, and the request is still sent with whatever was put.
                JSONObject object = new JSONObject();
                try {
                    object.put("id", playlistId);
                    object.put("mediaId", mediaId);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                j0 body = j0.c(object.toString(), c0.c("application/json"));
                // The call passes through ApiClient.responseTransformer. A result goes to
                // RemoveMediaConsumer with the view model and media id, and a failure goes to
                // RemoveMediaErrorConsumer with the view model.
                s.a.e_2 request = apiClient.service.removePlaylistMedia(body).b(ApiClient.responseTransformer);
                s.a.i scheduler = s.a.t.a.c_4;
                request.j(scheduler).g(s.a.o.a.a.a()).l(scheduler)
                        .h(new RemoveMediaConsumer(viewModel, mediaId), new RemoveMediaErrorConsumer(viewModel));
                return true;
            }
        });
    }

    @Override
    public boolean c1(MenuItem item) {
        // Only the delete and edit items act, and every call returns false, including handled
        // ones.
        switch (item.getItemId()) {
            case R.id.action_delete:

                // Delete needs confirmation: the negative button has no listener, and the positive
                // one hands off to PlaylistDeleteClickListener.
                AlertDialog.Builder builder = new b(getContext(),
                        R.style.AlertDialogTheme_Light_Simple_NoTitle_Center_Red);
                AlertDialog.Builder params = builder;
                params.setMessage("确定要删除听单？");
                params.setNegativeButton("取消", null);
                params.setPositiveButton("删除", new PlaylistDeleteClickListener(this));
                builder.show();
                break;
            case R.id.action_edit:

                FragmentManager fragmentManager = getChildFragmentManager();
                // Edit opens CreatePlaylistFragment as a child dialog tagged edit_playlist_dialog,
                // with currentPlaylist set under the playlist key through A1.
                PlaylistContent current = detailViewModel.currentPlaylist.d();
                CreatePlaylistFragment fragment = new CreatePlaylistFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("playlist", current);
                fragment.A1(bundle);
                fragment.show(fragmentManager, "edit_playlist_dialog");
                break;
        }

        return false;
    }

    @Override
    public void onPlaylistUpdated(PlaylistContent content) {

    }

    @Override
    public void onPlaylistCreated(PlaylistContent content) {
        // Accepts a non-null result when no playlist is shown yet or when its id matches the shown
        // one. A result for another playlist is ignored, and an accepted one rebinds the header.
        if (content != null && (detailViewModel.currentPlaylist.d() == null
                || detailViewModel.currentPlaylist.d().id == content.id)) {
            /**
             * 处理 CreateFragment 与当前界面的启动关联。
             */
            detailViewModel.currentPlaylist.l(content);
        }
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void j1() {
        // Reloads the medias on every j1 call, so the list is refetched each time, not only on
        // first creation.
        D = true;

        detailViewModel.loadMedias();
    }

    @Override
    public void onStop2() {
    }

}
