/*
 * Shows the countdown choices from the count_down_items array in a bottom sheet and keeps them in
 * step with SleepTimerRepository. sleepMode sets the highlighted row and remainingSeconds sets the
 * tip text, and each change redraws the whole list. tickRunnable also redraws once a second
 * between j1 and e1. The handler is created in T0, so T0 must run before either of those.
 */
package cn.seltador.ease.ui.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.fm.R;

import java.util.Objects;

import androidx.lifecycle.Observer;

import app.common.state.RestrictRepository;
import app.common.state.SleepTimerRepository;
import app.player.listener.CountDownAdapter;
import app.util2.MusicPlayer;

public class CountDownSheetFragment extends BaseBottomSheetDialogFragment implements CountDownAdapter.CountDownListener {
    public CountDownAdapter adapter;
    public Handler handler;
    // 每秒刷新一次列表
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            // Each run queues one successor, so the chain keeps going until e1 removes the pending
            // callback.
            handler.postDelayed(tickRunnable, 1000L);
        }
    };

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = (View) getLayoutInflater()
                .inflate(R.layout.dialog_count_down, null);

        View titleView = v.findViewById(com.rich.oauth.R.id.title);
        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.list);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        String[] items = getResources()
                .getStringArray(R.array.count_down_items);
        adapter = new CountDownAdapter(items, this);
        recycler.setAdapter(adapter);

        // Both handlers below lock the adapter while they change its fields, then redraw every
        // row.
        SleepTimerRepository.getInstance().sleepMode.e(getViewLifecycleOwner(), (Observer<Long>) this::onSleepModeChanged);
        SleepTimerRepository.getInstance().remainingSeconds.e(getViewLifecycleOwner(), this::onRemainingChanged);
        Objects.requireNonNull(RestrictRepository.getInstance());
        titleView.setVisibility(View.GONE);
        // A no-argument Handler binds to the looper of the thread running T0, and tickRunnable, j1
        // and e1 all need this field set here.
        handler = new Handler();
        return v;
    }

    private void onSleepModeChanged(Long mode) {
        // A null mode falls back to row 0; otherwise the Long is narrowed to an int index, so mode
        // 3 selects row 3.
        int selected = (int) (mode != null ? mode : 0L);
        synchronized (adapter) {
            adapter.selectedIndex = selected;
            adapter.notifyDataSetChanged();
        }
    }

    private void onRemainingChanged(Long seconds) {
        // A null value clears the tip to an empty string; otherwise the tip is 倒计时 followed by
        // MusicPlayer.formatDuration of the seconds.
        String tip = seconds != null ? "倒计时" + MusicPlayer.formatDuration(getActivity(), seconds) : "";
        synchronized (adapter) {
            adapter.tips = tip;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void e1() {
        // The pending tick is removed before the superclass step, so no further redraw is queued.
        handler.removeCallbacks(tickRunnable);
        super.e1();
    }

    @Override
    public void j1() {
        super.j1();
        // The first tick fires one second later, and tickRunnable keeps itself going from there.
        handler.postDelayed(tickRunnable, 1000L);
    }
}
