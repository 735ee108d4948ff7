/*
 * Shows one album as a collapsing header (cover, blurred background, title, description, optional
 * reader) above a list of its voice items, with a favorite/unfavorite menu and a play-all button.
 * onCreate reads the album, menu key and title from the arguments. onCreateView gets the view
 * models and seeds the album view model only while it holds no content. onViewCreated binds views
 * and observers to that view model's live data. The app bar's scroll offset is turned into a 0–255
 * value in favorCount, whose observer fades the toolbar title. Once enterCondition reports both
 * layout and image loaded, tryAutoPlay starts the postponed transition and may schedule
 * autoPlayRunnable, which onDestroyView cancels.
 */
package cn.seltador.ease.ui.album;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.data.model.FragmentEnterCondition;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import cn.seltador.ease.fm.R;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.j.c.a;
import m.p.ViewModelProvider;
import m.y.s_2;

import app.PlaybackCallbacks;
import app.player.ui.PlayerView2;
import app.common.state.AccountManager;
import app.common.state.PlayedRepository;
import app.common.state.UnlockStore;
import app.common.state.UserSession;
import app.album.action.AlbumViewModel;
import app.album.action.ErrorIgnoreConsumer;
import app.album.action.ImageLoadListener;
import app.album.action.LayoutLoadListener;
import app.album.action.ListDataObserver;
import app.album.action.NoOpConsumer;
import app.album.action.PlayProgressSubscriber;
import app.album.action.PlayVoiceTask;
import app.album.action.ProfileObserver;
import app.album.action.ReaderClickListener;
import app.album.action.VipOpenTask;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.AdCallback;
import app.ui.adapter.ItemHolderBinder;
import app.ui.adapter.ContentActionListener;
import app.ui.favor.handler.FavorViewModel;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

/**
 * fragment to display an album item
 */
public class AlbumFragment extends BaseFragment implements ContentActionListener, PlaybackCallbacks {
    /**
     * Set from the "title" argument, defaulting to empty, and shown as the inner toolbar title.
     */
    public String pageTitle = "";
    /**
     * Argument key for a serialized ContentBean; only a node whose isAlbum() is true fills album.
     */
    public static final String ARG_ALBUM = "column-node";
    public static final String ARG_MENU = "column-menu";
    /**
     * Scoped to this fragment, so it outlives view recreation; a non-null albumContent marks it as
     * already seeded.
     */
    public AlbumViewModel albumViewModel;
    /**
     * Stays null when the argument is missing or not an album, yet onViewCreated reads album.id,
     * so callers must pass an album node.
     */
    public AlbumContent album;
    /**
     * Passed on to MusicPlayer.playAlbum when auto play starts.
     */
    public String menuKey;
    public Toolbar toolbar;
    /**
     * Created in onViewCreated; onTrackChanged and the observers assume it already exists.
     */
    public AdCallback voiceAdapter;
    /**
     * Decides which of the like and unlike items onPrepareOptionsMenu keeps; set at once on a menu
     * click and synced from content.collect by the album observer.
     */
    public boolean collected = false;
    public FavorViewModel favorViewModel;
    /**
     * Main-thread handler that carries only the delayed auto-play runnable, so onDestroyView can
     * clear everything on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Once true, neither tryAutoPlay nor autoPlayRunnable tries to start playback again.
     */
    public boolean autoPlayed;

    /**
     * Plays the album's first voice at most once. If a queue is already loaded or auto play
     * already happened, it only sets autoPlayed. Otherwise it plays only when the list is
     * non-empty and the first voice is not blocked; if not, autoPlayed stays false so a later
     * tryAutoPlay can try again.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoPlayed && !MusicPlayer.isQueueLoaded()) {
                boolean played = true;
                AlbumFragment fragment = AlbumFragment.this;
                AlbumContent content = fragment.albumViewModel.albumContent.getValue();
                String columnMenu = fragment.menuKey;
                if (content != null && content.voiceList != null && !content.voiceList.isEmpty() && !content.voiceList.get(0).
                        blockPlay()) {
                    MusicPlayer.playAlbum(content.voiceList.get(0), content.id, columnMenu);
                } else {
                    played = false;
                }
                fragment.autoPlayed = played;
            } else {
                autoPlayed = true;
            }
        }
    };

    @Override
    public void onVoicePlay(VoiceContent content, String from) {
        //show the voice action sheet
        ActionSheetFragment.newInstance(getParentFragmentManager(), content);
    }

    /**
     * Clamps to the 0–255 range (300 becomes 255, -5 becomes 0) and applies nothing while the
     * toolbar is hidden; the white color resource and the clamped value are passed to a.d for the
     * title text color.
     */
    public void setToolbarAlpha(int alpha) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            if (alpha > 0xFF) {
                alpha = 0xFF;
            } else if (alpha < 0) {
                alpha = 0;
            }
            toolbar.setTitleTextColor(a.d(getResources().getColor(R.color.white),
                    alpha));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Runs only when both enterCondition flags are set. It then starts the postponed enter
     * transition and either marks auto play done, because something is already queued, or
     * schedules the runnable.
     */
    public void tryAutoPlay() {
        if (enterCondition.isImageLoad() && enterCondition.isLayoutLoad()) {
            //layout and image are loaded
            startPostponedEnterTransition();
            if (autoPlayed || MusicPlayer.isQueueLoaded()) {
                autoPlayed = true;
            } else {
                //hard code delay
                handler.postDelayed(autoPlayRunnable, 400L);
            }
        }
    }

    /**
     * Holds the image-loaded and layout-loaded flags that tryAutoPlay checks together.
     */
    public final FragmentEnterCondition enterCondition = new FragmentEnterCondition();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Options-menu callbacks depend on this flag; onCreateOptionsMenu and onPrepareOptionsMenu
        // below build the like/unlike items.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Arguments are read from e_4; without them album, menuKey and pageTitle keep their
        // defaults.
        Bundle args = e_4;
        if (args != null) {
            ContentBean node = (ContentBean) args.getSerializable(ARG_ALBUM);
            if (node != null && node.isAlbum()) {
                album = node.albumContent;
            }
            menuKey = e_4.getString(ARG_MENU);
            pageTitle = e_4.getString("title", "");
        }
    }

    @Override
    public void onTrackChanged() {
        // Forwards the player's current track so the list can mark the voice that is playing.
        voiceAdapter.onTrackChanged(MusicPlayer.getCurrentTrack());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Throws NullPointerException if no AccountManager instance exists.
        Objects.requireNonNull(AccountManager.getInstance());
        //read the menu from the xml
        inflater.inflate(cn.seltador.ease.fm.R.menu.menu_scrolling, menu);
        e.m.a.a.e("onCreateOptionsMenu");
        // favorCount holds the scroll-derived title alpha, so a rebuilt menu keeps the current
        // fade instead of resetting it.
        Integer alpha = this.albumViewModel.favorCount.getValue();
        if (alpha != null) {
            setToolbarAlpha(alpha);
        }
    }

    @Override
    public View onCreateView(LayoutInflater lInflater, ViewGroup container, Bundle savedInstanceState) {
        //bind view model to activity
        favorViewModel = new ViewModelProvider(getActivity()).get(FavorViewModel.class);
        this.albumViewModel = new ViewModelProvider(this).get(AlbumViewModel.class);
        AlbumViewModel albumViewModel = this.albumViewModel;
        AlbumContent album = this.album;
        String menuKey = this.menuKey;
        // Seeding happens only on first creation; after view recreation the loaded content is
        // kept, and the load is not started again.
        if (albumViewModel.albumContent.getValue() == null) {
            albumViewModel.albumContent.l(album);
            albumViewModel.pendingKey = menuKey;
            // Both results start as null, and the result observers ignore null, so no toast or
            // refresh fires on attach.
            albumViewModel.unfavorResult.l(null);
            albumViewModel.favorResult.l(null);

            // Builds a source around PlayProgressSubscriber for this album, chains it with the
            // scheduler taken from s.a.t.a.c_4, and subscribes with NoOpConsumer and
            // ErrorIgnoreConsumer.
            PlayProgressSubscriber subscriber1 = new PlayProgressSubscriber(albumViewModel, album);
            s.a.j source = new s.a.s.e.d.a<>(subscriber1);
            s.a.i scheduler = s.a.t.a.c_4;
            source.k(scheduler).f(scheduler).i(new NoOpConsumer(albumViewModel), new ErrorIgnoreConsumer(albumViewModel));
            albumViewModel.loadAlbum();
        }
        // Passing false leaves attaching the root to the fragment framework.
        View root = lInflater.inflate(cn.seltador.ease.fm.R.layout.album_fragment, container, false);
        //call the inset function
        s_2.d0(root.findViewById(cn.seltador.ease.fm.R.id.inner_toolbar_layout));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //wait for the layout and images before the enter transition
        postponeEnterTransition(300L, TimeUnit.MILLISECONDS);

        //bind back function
        toolbar = view.findViewById(cn.seltador.ease.fm.R.id.inner_toolbar);
        toolbar.setTitle(pageTitle);
        toolbar.setNavigationOnClickListener(vv -> {
            getActivity().onBackPressed();
        });
        // The second toolbar becomes the support action bar, so the like/unlike menu renders in
        // it.
        Toolbar menuToolbar = view.findViewById(cn.seltador.ease.fm.R.id.inner_toolbar_menu);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(menuToolbar);
        }

        View innerToolbarLayout = view.findViewById(cn.seltador.ease.fm.R.id.inner_toolbar_layout);
        View fakeToolbar = view.findViewById(cn.seltador.ease.fm.R.id.fake_toolbar);
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) fakeToolbar.getLayoutParams();
        // Extra top margin for the placeholder toolbar, applied only when the returned value is
        // positive.
        int top = s_2.m0(getContext());
        if (top > 0)
            params.setMargins(0, top, 0, 0);
        fakeToolbar.setLayoutParams(params);
        //obtain the background
        ImageView blurBg = view.findViewById(cn.seltador.ease.fm.R.id.blur_bg);
        ImageView bgImg = view.findViewById(cn.seltador.ease.fm.R.id.bg);

        ImageView authorAvatar = view.findViewById(cn.seltador.ease.fm.R.id.reader_avatar);
        TextView albumTitle = view.findViewById(cn.seltador.ease.fm.R.id.album_title);
        TextView albumDesc = view.findViewById(cn.seltador.ease.fm.R.id.album_desc);
        View readerLayout = view.findViewById(cn.seltador.ease.fm.R.id.reader_layout);
        TextView readerName = view.findViewById(cn.seltador.ease.fm.R.id.reader_name);
        TextView readerDesc = view.findViewById(cn.seltador.ease.fm.R.id.reader_desc);
        AppBarLayout appBarLayout = view.findViewById(cn.seltador.ease.fm.R.id.app_bar);


        View toolbarLayout = view.findViewById(cn.seltador.ease.fm.R.id.toolbar_layout);
        // offset is 0 when expanded and negative when collapsing. With a scroll range of 600 and
        // an inner toolbar 100 tall, height is 500. At offset -250 the header alpha is 0.5 and the
        // title value is 0. At -480 the ratio is 0.96, giving 2*0.96-1 = 0.92, which becomes 234.
        // From -500 on, the ratio caps at 1 and the value is 255.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                float height = layout.getTotalScrollRange() - innerToolbarLayout.getMeasuredHeight();
                e.m.a.a.g(2, "offset", ":" + offset + ", height" + height);
                toolbarLayout.setAlpha(offset / height + 1);

                //hide the item by default, show after scroll down
                float alpha = Math.min(-offset / height, 1);
                // Below 0.9 the title stays hidden. From 0.9 it jumps to 0.8 (204) and rises
                // linearly to 1.0.
                if (alpha < 0.9f) {
                    alpha = 0f;
                } else {
                    alpha = 2 * alpha - 1;
                }

                // Stored rather than applied directly; the favorCount observer and
                // onCreateOptionsMenu both feed it to setToolbarAlpha.
                albumViewModel.favorCount.l((int) (0xFF * alpha));
            }
        });

        Context context = view.getContext();
        RecyclerView recyclerView = view.findViewById(cn.seltador.ease.fm.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Uses the voice list already in the view model (seeded in onCreateView) and the album id
        // from the arguments.
        voiceAdapter = new ItemHolderBinder(albumViewModel.albumContent.getValue().voiceList, album.id, IdType.Album, this);
        voiceAdapter.onTrackChanged(MusicPlayer.getCurrentTrack());

        getContext();
        // The page name plus album id, e.g. a page name followed by 42, is the title handed to the
        // adapter.
        String v = DeviceUtils.getPageName(this) + album.id;
        voiceAdapter.onTitle(v);
        recyclerView.setAdapter((RecyclerView.Adapter) voiceAdapter);

        ViewGroup parent = (ViewGroup) view.getParent();
        // Runs for each album update. It syncs collected, rebuilding the menu only on a change,
        // pushes the voices to the adapter, and adds a new pre-draw LayoutLoadListener on the
        // parent each time.
        albumViewModel.albumContent.observe(getViewLifecycleOwner(), new AlbumCallback(this, parent) {
            @Override
            public void onChanged(Object value) {
                AlbumContent content = (AlbumContent) value;
                AlbumFragment fragment = AlbumFragment.this;
                if (fragment.collected != content.collect) {
                    fragment.collected = content.collect;
                    fragment.getActivity().invalidateOptionsMenu();
                }
                voiceAdapter.onDataChanged(content.voiceList);
                parent.getViewTreeObserver().addOnPreDrawListener(new LayoutLoadListener(this));
                // The cover fills both backgrounds; only the blurred one reports through
                // ImageLoadListener, which feeds the image flag.
                e.e.a.c.g(AlbumFragment.this).l(content.cover).W(e.e.a.b.d()).L(bgImg);
                e.d.a.a.a.w0((e.e.a.i) e.e.a.c.g(AlbumFragment.this).l(content.cover).o(200))
                        .M(new ImageLoadListener(this)).W(e.e.a.b.d()).L(blurBg);
                albumTitle.setText(content.title);
                albumDesc.setText(content.description);
                // The reader block is shown only for albums with a reader; otherwise it is removed
                // from the layout with GONE.
                if (content.hasReader()) {
                    readerLayout.setVisibility(View.VISIBLE);
                    e.e.a.c.g(AlbumFragment.this).l(content.getArtistAvatar()).L(authorAvatar);
                    authorAvatar.setOnClickListener(new ReaderClickListener(this, content));
                    readerName.setText(content.getArtistName());
                    readerDesc.setText(content.getArtistDesc());
                } else {
                    readerLayout.setVisibility(View.GONE);
                }
            }
        });

        albumViewModel.favorResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Result result = (Result) value;
                // A success refreshes the shared favorites and shows a toast; unfavor below only
                // refreshes.
                if (result != null && result.isSuccess()) {
                    favorViewModel.refresh();
                    s_2.B0(getContext(), cn.seltador.ease.fm.R.string.favor_album_success, 0).show();
                }
            }
        });


        albumViewModel.unfavorResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Result result = (Result) value;
                if (result != null && result.isSuccess()) {
                    favorViewModel.refresh();
                }
            }
        });

        //show the miniPlayer
        ((PlayerView2) getActivity()).showItem(this);

        //refresh the voice adapter
        long id = album.id;
        Objects.requireNonNull(PlayedRepository.getInstance());
        long uid = UserSession.getInstance().getUserId();
        // Live query of the voice ids this user has played in this album; each emission replaces
        // the adapter's played set.
        AppDatabase.getInstance().playedDao().findVoiceIdByAlbumId(id, uid).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                List<Long> ids = (List<Long>) value;
                ItemHolderBinder albumVoiceAdapter = (ItemHolderBinder) voiceAdapter;
                // Swaps the played ids and notifies while holding the adapter's lock, so both
                // steps happen together.
                synchronized (albumVoiceAdapter) {
                    albumVoiceAdapter.playedIds = ids;
                    albumVoiceAdapter.notifyDataSetChanged();
                }
            }
        });

        albumViewModel.favorCount.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Integer alpha = (Integer) value;
                if (alpha != null) {
                    setToolbarAlpha(alpha);
                }
            }
        });

        ((TextView) view.findViewById(cn.seltador.ease.fm.R.id.play_all_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumContent album = albumViewModel.albumContent.getValue();
                // Play all uses the album the page shows and always starts at index 0. Nothing
                // happens when its voice list is null.
                if (album.voiceList != null) {
                    getContext();
                    MusicPlayer.playQueue(album.voiceList.toArray(new VoiceContent[0]), 0, album.id,
                            IdType.Album, false);
                }
            }

        });

        //sync the unlock status
        UnlockStore.getInstance().unlocks.observe(getViewLifecycleOwner(), new ListDataObserver(this));
        //listen the profile load status of the application
        UserSession.getInstance().userProfile.observe(getViewLifecycleOwner(), new ProfileObserver(this));
    }

    @Override
    public void onDestroyView() {
        //cancel the pending auto play
        handler.removeCallbacksAndMessages(null);
        ((PlayerView2) getActivity()).hideItem(this);
        super.onDestroyView();
    }

    @Override
    public void onVoiceItemClick(int index, VoiceContent voice, boolean openDetail, String from) {
        e.m.a.a.e("click at content" + voice.id + " play: " + openDetail);
        // A blocked voice opens the gift dialog, which is given the play task and a VIP-opening
        // task; other voices play at once.
        PlayVoiceTask playArrowTask = new PlayVoiceTask(this, openDetail, voice);
        if (voice.blockPlay()) {
            ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(), playArrowTask, new VipOpenTask(this, voice));
        } else {
            //load the play
            playArrowTask.run();
        }
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String from) {
        // Queues the voice against this album's id.
        MusicPlayer.enqueueAt(getContext(), content, album.id, IdType.Album);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle click event of the menu item
        UserSession instance = UserSession.getInstance();
        // Every menu click is logged first, before the VIP and login checks.
        SendLogWorker.sendLog("favorStatus", "action=click, vip="
                + instance.isVip() + ", type=album");
        // A non-VIP account whose total is spent out goes to the VIP center, and favorites stay
        // unchanged.
        if (UserSession.getInstance().isNotVip() && AccountManager.getInstance().hasTotalSpendOut()) {
            VipCenterActivity.launch(getContext(), true, "favor_limit", false);
            return false;
        }
        // Checked after the VIP check; a logged-out user is sent to login without any favor call.
        if (!UserSession.getInstance().isLoggedIn()) {
            //refresh the menu
            getActivity().invalidateOptionsMenu();
            LoginActivity.startWithAction(getContext(), null, null);
            return false;
        }
        // collected flips right away, before favorResult or unfavorResult arrives, so the menu
        // swaps immediately.
        switch (item.getItemId()) {
            case cn.seltador.ease.fm.R.id.action_like:
                e.m.a.a.c("like");
                this.albumViewModel.favor();
                collected = true;
                break;
            case cn.seltador.ease.fm.R.id.action_unlike:
                e.m.a.a.c("unlike");
                this.albumViewModel.unfavor();
                collected = false;
                break;
        }
        //refresh the menu, will trigger onPrepareOptionsMenu
        getActivity().invalidateOptionsMenu();
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only one of like and unlike stays visible, based on collected.
        if (collected) {
            menu.removeItem(cn.seltador.ease.fm.R.id.action_like);
        } else {
            menu.removeItem(cn.seltador.ease.fm.R.id.action_unlike);
        }
    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerDestroy() {

    }

    /**
     * This and the ad, voice, article, menu and content callbacks below forward their arguments
     * unchanged to ActionDispatch, with this fragment first.
     */
    @Override
    public void onVipAdClick(VipAdBean ad, boolean fromFixed, String from) {
        ActionDispatch.trackVipAdClick(this, ad, fromFixed, from);
    }

    @Override
    public void onVipAdShow(VipAdBean ad, boolean fromFixed, String voicePlaying) {
        ActionDispatch.trackVipAdShow(this, ad, fromFixed, voicePlaying);
    }

    @Override
    public void onAdClick(AdBean ad, boolean fromFixed, String voicePlaying) {
        ActionDispatch.trackAdClick(this, ad, fromFixed, voicePlaying);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent content) {
        ActionDispatch.trackVoicePlay(this, index, content);
    }

    @Override
    public void onVoiceViewClick(View itemView, VoiceContent content) {
        ActionDispatch.trackVoiceView(this, itemView, content);
    }

    @Override
    public void onArticleOpen(ArticleContent content) {
        ActionDispatch.trackArticleClick(this, content);
    }

    @Override
    public void onVoiceToggle(VoiceContent content, boolean isPlay, String from) {
        ActionDispatch.trackVoiceShow(this, content, isPlay, from);
    }

    @Override
    public void onMenuClick(TopMenu menu, String columnMenu) {
        ActionDispatch.trackMenuClick(this, menu, columnMenu);
    }

    @Override
    public void onContentClick(ContentBean content, boolean open, String columnMenu) {
        ActionDispatch.trackContentClick(this, content, open, columnMenu);
    }

    /**
     * Shows the album as it loads (header, reader, episodes); the layout and cover listeners it
     * sets report through it to the fragment, and the layout one waits on its view.
     */
    public abstract static class AlbumCallback implements Observer {
        /**
         * In onViewCreated these hold this fragment and the parent of its root view, which is also
         * where the pre-draw listener is registered.
         */
        public final AlbumFragment fragment;
        public final View view;

        public AlbumCallback(AlbumFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }
    }
}
