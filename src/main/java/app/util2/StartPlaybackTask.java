/*
 * A Runnable that asks the music service to play while it holds MusicPlayer.lock.
 */
package app.util2;

import android.os.RemoteException;

/**
 * Holds MusicPlayer.lock while calling play(), so pausing is true only during the call; finally
 * clears it even if the remote call throws.
 */
public class StartPlaybackTask implements Runnable{
    @Override
    public void run() {
        synchronized (MusicPlayer.lock){
            MusicPlayer.pausing = true;
            try {
                // With MusicPlayer.service null nothing plays, yet the flag is still set and
                // cleared. A RemoteException is only printed, never rethrown.
                if(MusicPlayer.service != null){
                    MusicPlayer.service.play();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                MusicPlayer.pausing = false;
            }
        }
    }
}
