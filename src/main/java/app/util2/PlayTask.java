/*
 * Replaces the service queue with a list of voices when run. It turns repeat off and sets play
 * mode 1 for shuffle or 0 for order, then opens the list at MusicPlayer.startIndex, or at -1 when
 * shuffling.
 */
package app.util2;

import android.os.RemoteException;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;

public class PlayTask implements Runnable {
    public final VoiceContent[] contents;
    public final boolean shuffle;
    public final long position;
    public final IdType type;

    public PlayTask(VoiceContent[] contents, boolean shuffle, long position, IdType type) {
        this.contents = contents;
        this.shuffle = shuffle;
        this.position = position;
        this.type = type;
    }

    @Override
    public void run() {
        // A null or empty list, or no connected service, leaves the queue unchanged.
        if (contents == null || contents.length == 0) {
            return;
        }
        if(MusicPlayer.service != null){
            try{
                if(shuffle){
                    MusicPlayer.service.setRepeatMode(0);
                    MusicPlayer.service.setPlayMode(1);
                } else {
                    MusicPlayer.service.setRepeatMode(0);
                    MusicPlayer.service.setPlayMode(0);
                }
                // startIndex is a shared static read at run time, so a later playQueue can change
                // it before this task runs; negative values become 0. Remote and argument errors
                // are dropped.
                if(MusicPlayer.startIndex < 0) MusicPlayer.startIndex = 0;
                MusicPlayer.service.open(contents, shuffle ? -1 : MusicPlayer.startIndex, position, type.code);
            }catch(RemoteException | IllegalStateException | IllegalArgumentException e){}
        }
    }

}
