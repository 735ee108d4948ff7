/*
 * Combines a volume slider and a horizontal row of ambiance scenes in one bottom sheet. The slider
 * shows values from SettingStore and VolumeController through three observers. It writes touch
 * changes back to bgmVolume or volumeFactor, depending on VolumeController.ducking. The scene row
 * is driven by WallPaperViewModel: the saved setting passes its ambiance id to selectedId, and
 * selectedId moves the highlight, scrolls to it and plays its audio. A new ambiances list replaces
 * the items and jumps to the selection. Clicking a scene logs it, may send a non-VIP user to the
 * VIP centre, and otherwise opens PreviewActivity when ducking is on.
 */
package cn.seltador.ease.ui.player;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Setting;
import cn.seltador.ease.ui.preview.PreviewActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import m.p.ViewModelProvider;
import m.y.s_2;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.common.state.VolumeController;
import app.player.listener.PlaySetToggleObserver;
import app.player.listener.PlayerModeObserver;
import app.player.listener.SeekBarProgressObserver;
import app.player.listener.SeekBarVolumeObserver;
import app.sheet.SetWallPaperAdapter;
import app.sheet.WallPaperAdapter;
import app.sheet.WallPaperViewModel;
import app.util2.AnalyticsHelper;
import app.util2.BackgroundMusicController;
import androidx.lifecycle.Observer;

public class PlaySetFragment extends BaseBottomSheetDialogFragment implements WallPaperAdapter.OnItemClickListener {
    public static final int DEFAULT_POSITION;
    public WallPaperViewModel viewModel;
    /** The scene row; the loading observer redraws it (PlaySetToggleObserver). */
    public WallPaperAdapter optionsAdapter;

    /**
     * Both scroll paths below check this flag; when it is false, selection and list updates still
     * apply but the row is not moved.
     */
    public boolean autoScroll = true;

    /**
     * The one bar edits either bgm volume or volume factor, chosen on each change by
     * VolumeController.ducking.
     */
    public final SeekBar.OnSeekBarChangeListener volumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only touch changes are written back; progress set by code reports fromUser false, so
            // observers updating the bar never feed their value back into SettingStore.
            if (!fromUser) {
                return;
            }
            VolumeController playMode = VolumeController.getInstance();
            if (playMode.ducking) {
                // Progress is divided by 100, so a bar at 35 is stored as 0.35f.
                SettingStore.getInstance().setBgmVolume(progress / 100f);
            } else {
                SettingStore.getInstance()
                        .setVolumeFactor(progress / 100f);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Runs once when a drag ends, not on every progress step.
            RestrictRepository.getInstance().forEachRestrict();
        }
    };

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public Dialog L1(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // The peek height is s_2.X applied to 1000, set on the dialog's behavior before the dialog
        // is returned.
        dialog.getBehavior().setPeekHeight(s_2.X(getContext(), 1000.0F));
        return dialog;
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = (View) getLayoutInflater().inflate(R.layout.dialog_play_set, null);
        SeekBar volumeBar = (SeekBar) v.findViewById(R.id.volume_seekbar);
        TextView volumeSubTitle = ((TextView) v.findViewById(R.id.sub_title_volume));
        // The three observers below all update the same bar, and the last one also updates the
        // volume subtitle.
        SettingStore.getInstance().volumeFactor.e(getViewLifecycleOwner(), new SeekBarProgressObserver(volumeBar));
        SettingStore.getInstance().bgmVolume.e(getViewLifecycleOwner(), new SeekBarVolumeObserver(volumeBar));
        VolumeController.getInstance().activeState.e(getViewLifecycleOwner(), new PlayerModeObserver(volumeBar, volumeSubTitle));
        volumeBar.setOnSeekBarChangeListener(volumeChangeListener);
        viewModel = new ViewModelProvider(this).get(WallPaperViewModel.class);

        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // One scroller instance is reused, and each selection change retargets it before the
        // smooth scroll starts.
        RecyclerView.SmoothScroller scroller = new WallPaperPickFragment.CenterSmoothScroller(getContext());
        recyclerView.setLayoutManager(layoutManager);
        WallPaperAdapter wpAdapter = new SetWallPaperAdapter(this);
        recyclerView.setAdapter(wpAdapter);
        optionsAdapter = wpAdapter;

        viewModel.selectedId.e(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                if (id == null) {
                    return;
                }
                // The old index is kept so the row scrolls only when setSelectedId actually moves
                // the highlight; selecting the same id again does not scroll.
                int previous = wpAdapter.selectedIndex;
                wpAdapter.setSelectedId(id);
                if (autoScroll && wpAdapter.selectedIndex != previous) {
                    // 更新选中示例
                    e.m.a.a.h("selected index: " + wpAdapter.selectedIndex);
                    scroller.setTargetPosition(wpAdapter.selectedIndex);
                    layoutManager.startSmoothScroll(scroller);
                }
                // Audio waits until ambiances.d() returns non-null; an id with no matching
                // ambiance plays nothing, and playIfChanged gets the match's audio on every
                // selection.
                if (viewModel.ambiances.d() != null) {
                    Ambiance ambiance = viewModel.findById(wpAdapter.selectedId);
                    if (ambiance != null) {
                        BackgroundMusicController.playIfChanged(ambiance.getAudio());
                    }
                }
            }
        });

        // 监听壁纸数据发生更新
        viewModel.ambiances.e(getViewLifecycleOwner(), new Observer<List<Ambiance>>() {
            @Override
            public void onChanged(List<Ambiance> items) {
                // The items are replaced before updateSelectedIndex, so the selected index is
                // recomputed against the new list.
                wpAdapter.items = items;
                wpAdapter.notifyDataSetChanged();
                wpAdapter.updateSelectedIndex();
                // Index 0 is not scrolled; for any other index the offset centres the item, so
                // with a 1080-wide row and s_2.X returning 400 the item starts 540 - 200 = 340
                // from the left edge.
                if (autoScroll && wpAdapter.selectedIndex > 0) {
                    e.m.a.a.h("checked index: " + wpAdapter.selectedIndex);
                    layoutManager.scrollToPositionWithOffset(wpAdapter.selectedIndex,
                            recyclerView.getWidth() / 2 - s_2.X(getContext(), 172.0F) / 2);
                }
            }
        });

        SettingStore.getInstance().setting.e(getViewLifecycleOwner(), new Observer<Setting>() {
            @Override
            public void onChanged(Setting setting) {
                if (setting == null) {
                    return;
                }
                // The saved ambiance id is passed to viewModel.selectedId; audio is then taken
                // from SettingStore's current ambiance, if there is one.
                viewModel.selectedId.l(setting.getAmbianceId());
                Ambiance ambiance = SettingStore.getInstance().ambiance.d();
                if (ambiance != null) {
                    BackgroundMusicController.playIfChanged(ambiance.getAudio());
                }
            }
        });
        SettingStore.getInstance().loading.e(getViewLifecycleOwner(), new PlaySetToggleObserver(this));
        return v;
    }

    @Override
    public void onItemClick(int id) {
        // Every click is reported to analytics and logged with its id before any check, so blocked
        // clicks are counted too; the title is logged only when the id matches an ambiance.
        Map<String, String> params = new HashMap<>();
        params.put("wallpaper_id", "" + id);
        AnalyticsHelper.onEventWithParams(getContext(), "wallpaper_click", params);

        SendLogWorker.sendLog("sceneStatus", "action=click, id=" + id);
        Ambiance ambiance = viewModel.findById(id);
        if (ambiance != null) {
            SendLogWorker.sendLog("sceneStatus", "action=click, title=" + ambiance.title);
        }

        // 非VIP用户显示VIP引导页
        if (ambiance != null && ambiance.isVip() && UserSession.getInstance().isNotVip()) {
            // The VIP page opens only for a VIP ambiance, a non-VIP user and hasTotalSpendOut
            // true; the source tag is scene_limit_ plus the id, so id 12 sends scene_limit_12, and
            // in every other case the click carries on.
            if (RestrictRepository.getInstance().hasTotalSpendOut()) {
                VipCenterActivity.launch(getContext(), true, "scene_limit_" + ambiance.id, false);
                return;
            }
        }
        if (ambiance != null && ambiance.isVip()) {
            Objects.requireNonNull(UserSession.getInstance());
        }

        VolumeController playMode = VolumeController.getInstance();
        // With ducking off the click ends here, with a toast saying the audio is unsupported and a
        // mix=false log, and no preview opens.
        if (!playMode.ducking) {
            s_2.C0(getContext(), "本音频不支持", Toast.LENGTH_SHORT).show();
            SendLogWorker.sendLog("sceneStatus", "action=click, mix=false, id=" + id);
            return;
        }
        // This is reached only when ducking is on and no VIP redirect has returned early.
        PreviewActivity.start(getContext(), ambiance);
    }

    @Override
    public void j1() {
        super.j1();
        // ensureAuth runs after the superclass step on every call to j1.
        viewModel.ensureAuth();
    }

}
