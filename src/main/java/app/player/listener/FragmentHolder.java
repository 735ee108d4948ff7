/*
 * Keeps the player fragment it is built with, as a VolumeObserver.VolumeListener; the body does
 * nothing beyond storing that reference.
 */
package app.player.listener;

import app.util2.VolumeObserver;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

public final class FragmentHolder implements VolumeObserver.VolumeListener {
    public final AudioPlayerFragment fragment;

    public FragmentHolder(AudioPlayerFragment audioPlayerFragment) {
        this.fragment = audioPlayerFragment;
    }
}
