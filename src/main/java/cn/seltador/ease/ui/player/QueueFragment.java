/*
 * Lists the player's queue from MusicPlayer in a bottom sheet and lets the user jump within it. T0
 * builds the list from a copy of the current queue and highlights the playing audio. n1 registers
 * a QueueUpdateListener for five local broadcasts, which refresh the highlight, row states, list,
 * title count and repeat label, and V0 unregisters it. Tapping an index moves the service's queue
 * position, unless the item is blocked, in which case the VIP centre opens. The other
 * ContentActionListener callbacks forward to ActionDispatch along with this fragment.
 */
package cn.seltador.ease.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.RepeatLabel;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import m.r.a.LocalBroadcastManager;

import app.IMusicService;
import app.common.state.UnlockStore;
import app.player.listener.QueueUpdateObserver;
import app.player.listener.SearchOpenClickListener;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.VoiceQueueAdapter;
import app.util2.MusicPlayer;

/**
 * 播放队列弹窗
 */
public class QueueFragment extends BaseBottomSheetDialogFragment implements ContentActionListener {
    public RepeatLabel repeatLabel;
    public VoiceQueueAdapter adapter;
    /**
     * Created in n1 only when null, so the instance that n1 registers is the same one that V0
     * unregisters.
     */
    public QueueUpdateListener updateListener;
    public TextView titleView;
    public View addButton;
    public QueueFragment() {
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = (View) getLayoutInflater().inflate(R.layout.dialog_queue, null);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        VoiceContent[] items = MusicPlayer.getQueue();
        // The queue array is cloned before wrapping, so the adapter's list is backed by its own
        // array; a null queue gives the adapter a null list.
        adapter = new VoiceQueueAdapter(null != items ? Arrays.asList(items.clone()) : null, this);
        recyclerView.setAdapter(adapter);
        // The highlight is set from the current audio id once, while the view is built; later
        // changes arrive through the metachanged broadcast.
        adapter.setSelectedId(MusicPlayer.getCurrentAudioId());
        titleView = (TextView) v.findViewById(com.rich.oauth.R.id.title);
        repeatLabel = (RepeatLabel) v.findViewById(R.id.play_mode);
        repeatLabel.updateText();
        addButton = v.findViewById(R.id.btn_add);
        addButton.setOnClickListener(new SearchOpenClickListener(this));
        UnlockStore.getInstance().unlocks.e(getViewLifecycleOwner(), new QueueUpdateObserver(this));
        // This must come after the adapter is set, since the title reads the adapter's item count.
        updateTitle();
        return v;
    }

    public void updateTitle() {
        // The heading shows the item count, so 3 queued items give 当前播放列表（3）.
        titleView.setText(String.format("当前播放列表（%d）", adapter.getItemCount()));
    }

    @Override
    public void V0() {
        super.V0();
        try {
            // Any exception from unregistering is discarded, and V0 completes regardless.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateListener);
        } catch (Exception e) {

        }
    }

    @Override
    public void onVoiceItemClick(int index, VoiceContent item, boolean pro, String from) {
        // Seeks using the item's id together with its index in the list.
        MusicPlayer.seekWithin(item.id, index);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent item) {
        // A blocked item opens the VIP centre for its id instead of changing the position.
        if (item.blockPlay()) {
            VipCenterActivity.launchWithId(getContext(), true, item.id);
            return;
        }
        // With no service the tap does nothing, and a RemoteException from the service is dropped.
        IMusicService service = MusicPlayer.service;
        if (service != null) {
            try {
                service.setQueuePosition(index);
            } catch (RemoteException ex) {
            }
        }
    }

    /**
     * 监听播放列表更新
     */
    public static final class QueueUpdateListener extends BroadcastReceiver {

        /**
         * Held weakly, so a registered receiver does not keep the fragment reachable; onReceive
         * checks for a cleared reference before touching any views.
         */
        public final WeakReference<QueueFragment> fragmentRef;

        public QueueUpdateListener(QueueFragment fragment) {
            this.fragmentRef = new WeakReference<QueueFragment>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            QueueFragment fragment = fragmentRef.get();
            if (fragment == null) {
                e.m.a.a.c("received queue update message " + action + ", but fragment is released already");
                return;
            }
            // Each action refreshes only what it affects: metachanged moves the highlight,
            // playstatechanged redraws rows, queuechanged rebuilds the list and title, and repeat
            // or shuffle changes relabel the play mode.
            if (action.equals("cn.seltador.ease.metachanged")) {
                // 更新选中音频
                fragment.adapter.setSelectedId(MusicPlayer.getCurrentAudioId());
            } else if (action.equals("cn.seltador.ease.playstatechanged")) {
                // 音频播放状态变更
                fragment.adapter.notifyDataSetChanged();
            } else if (action.equals("cn.seltador.ease.queuechanged")) {
                // 播放列表发生改变
                VoiceContent[] items = MusicPlayer.getQueue();
                // Same copy-then-wrap as in T0; a null queue leaves a null list.
                List<VoiceContent> list = null != items ? Arrays.asList(items.clone()) : null;
                VoiceQueueAdapter adapter = fragment.adapter;
                // The items are swapped and redrawn while holding the adapter's lock.
                synchronized (adapter) {
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                // A null or empty queue selects id -1 instead of the current audio id; otherwise
                // the current audio is selected again against the new list.
                if (null != list && !list.isEmpty()) {
                    // 更新选中音频
                    fragment.adapter.setSelectedId(MusicPlayer.getCurrentAudioId());
                } else {
                    fragment.adapter.setSelectedId(-1L);
                }
                // The title is refreshed last, so its count matches the list just installed.
                fragment.updateTitle();
            } else if (action.equals("cn.seltador.ease.repeatmodechanged")
                    || action.equals("cn.seltador.ease.shufflemodechanged")) {
                fragment.repeatLabel.updateText();
            }
        }
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        if (null == updateListener) {
            updateListener = new QueueUpdateListener(this);
        }
        // These five actions are exactly the ones QueueUpdateListener.onReceive handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.seltador.ease.playstatechanged");
        filter.addAction("cn.seltador.ease.queuechanged");
        filter.addAction("cn.seltador.ease.metachanged");
        filter.addAction("cn.seltador.ease.repeatmodechanged");
        filter.addAction("cn.seltador.ease.shufflemodechanged");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateListener, filter);
    }

    @Override
    public void onVoicePlay(VoiceContent item, String from) {
        // This and the callbacks below pass this fragment and their arguments straight to
        // ActionDispatch.
        ActionDispatch.trackVoiceAction(this, item, from);
    }

    @Override
    public void onVoiceToggle(VoiceContent item, boolean shown, String from) {
        ActionDispatch.trackVoiceShow(this, item, shown, from);
    }

    @Override
    public void onVoiceViewClick(View v, VoiceContent item) {
        ActionDispatch.trackVoiceView(this, v, item);
    }

    @Override
    public void onVoiceSelect(VoiceContent item, String from) {
        ActionDispatch.trackVoiceClick(this, item, from);
    }

    @Override
    public void onMenuClick(TopMenu menu, String from) {
        ActionDispatch.trackMenuClick(this, menu, from);
    }

    @Override
    public void onArticleOpen(ArticleContent article) {
        ActionDispatch.trackArticleClick(this, article);
    }

    @Override
    public void onContentClick(ContentBean in, boolean shown, String from) {
        ActionDispatch.trackContentClick(this, in, shown, from);
    }

    @Override
    public void onAdClick(AdBean ad, boolean shown, String from) {
        ActionDispatch.trackAdClick(this, ad, shown, from);
    }

    @Override
    public void onVipAdClick(VipAdBean ad, boolean shown, String from) {
        ActionDispatch.trackVipAdClick(this, ad, shown, from);
    }

    @Override
    public void onVipAdShow(VipAdBean ad, boolean shown, String from) {
        ActionDispatch.trackVipAdShow(this, ad, shown, from);
    }

}
