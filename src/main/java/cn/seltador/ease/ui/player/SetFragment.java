/*
 * Shows a single volume slider bound to SettingStore and VolumeController in a bottom sheet. Three
 * observers keep the bar and its subtitle in line with volumeFactor, bgmVolume and activeState.
 * The listener writes touch changes to bgm volume when VolumeController.ducking is set, or to the
 * volume factor otherwise. When a drag ends it runs RestrictRepository.forEachRestrict.
 */
package cn.seltador.ease.ui.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.fm.R;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.VolumeController;
import app.player.listener.BackgroundVolumeObserver;
import app.player.listener.ForegroundVolumeObserver;
import app.player.listener.SceneVolumeObserver;

public class SetFragment extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_POSITION;
    public final SeekBar.OnSeekBarChangeListener volumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set by code reports fromUser false and is ignored, so the observers
            // updating the bar never write a value back.
            if (!fromUser) {
                return;
            }
            VolumeController playMode = VolumeController.getInstance();
            // Ducking is read on every change, and progress is divided by 100, so a bar at 80 is
            // stored as 0.8f.
            if (playMode.ducking) {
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
            // Called once per drag, after the last progress change has been stored.
            RestrictRepository.getInstance().forEachRestrict();
        }
    };

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = (View) getLayoutInflater()
                .inflate(R.layout.dialog_volume_set, null);
        SeekBar volumeBar = (SeekBar) v.findViewById(R.id.volume_seekbar);
        TextView volumeSubTitle = ((TextView) v.findViewById(R.id.sub_title_volume));
        SettingStore.getInstance().volumeFactor.e(getViewLifecycleOwner(), new ForegroundVolumeObserver(volumeBar));
        SettingStore.getInstance().bgmVolume.e(getViewLifecycleOwner(), new SceneVolumeObserver(volumeBar));
        VolumeController.getInstance().activeState.e(getViewLifecycleOwner(), new BackgroundVolumeObserver(volumeBar, volumeSubTitle));
        volumeBar.setOnSeekBarChangeListener(volumeChangeListener);
        return v;
    }

}
