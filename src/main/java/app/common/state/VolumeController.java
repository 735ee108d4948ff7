package app.common.state;

import m.p.p_2;

import app.util2.MusicPlayer;

public class VolumeController {
    public static volatile VolumeController instance;

    public boolean ducking;
    public p_2<Boolean> activeState = new p_2<>();
    public p_2<Boolean> pausedState = new p_2<>();

    public static VolumeController getInstance() {
        if (instance == null) {
            instance = new VolumeController();
        }
        return instance;
    }

    public VolumeController() {
        activeState.l(true);
        pausedState.l(false);
    }

    /**
     * Without ducking or playback this returns full volume, 1.0; otherwise 0.8 with loudness on
     * and 0.95 with it off.
     */
    public float getNormalVolume() {
        return ducking && MusicPlayer.isPlaying() ? (RestrictRepository.getInstance().isLoudness() ? 0.8f : 0.95f) : 1.0f;
    }

    /**
     * Uses the same ducking and playback condition as getNormalVolume, but falls back to 0.2
     * instead of 1.0.
     */
    public float getDuckedVolume() {
        return ducking && MusicPlayer.isPlaying() ? (RestrictRepository.getInstance().isLoudness() ? 0.8f : 0.95f) : 0.2f;
    }

    /** The user is dragging a volume bar, so programmatic updates leave it alone. */
    public boolean adjusting;
    /** The fm style screen's sound bar sets the bgm volume (else the main volume factor). */
    public boolean bgmSelected;
    /** The fm style screen's name for {@link #activeState}: the same LiveData. */
    public p_2<Boolean> selection = activeState;
}
