/*
 * Tracks the music stream volume and tells its listener when it changes. Once it is registered for
 * a content Uri, each onChange compares the current music volume with the cached one. Only when
 * they differ does it store the new value and call the fragment's onVolumeChanged. Adding or
 * removing an audio device refreshes the cache without notifying anyone.
 */
package app.util2;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import app.player.listener.FragmentHolder;
import e.m.a.a;

public class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public VolumeListener listener;
    public int volume;

    public VolumeObserver(Context context, Handler handler, VolumeListener listener) {
        super(handler);
        this.listener = listener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Device callbacks run on the same handler as content changes, so both update the cache on
        // that handler's thread.
        audioManager.registerAudioDeviceCallback(deviceCallback, handler);
        // Seeds the cache, so the first onChange reports only a real change.
        updateVolume();
    }

    public AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            super.onAudioDevicesAdded(addedDevices);
            updateVolume();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            super.onAudioDevicesRemoved(removedDevices);
            updateVolume();
        }
    };

    public void updateVolume() {
        this.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (this.volume != newVolume) {
            a.b("Volume now " + newVolume + " uri: " + uri + " old: " + this.volume + " new: " + newVolume + " self: " + selfChange);
            this.volume = newVolume;
            // The listener must be a FragmentHolder; its fragment is the one notified.
            if (listener != null)
                ((FragmentHolder)listener).fragment.onVolumeChanged();
        }
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Changes this observer causes itself are not delivered to it.
        return false;
    }

    public interface VolumeListener {
    }
}
