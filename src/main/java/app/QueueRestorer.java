/*
 * Rebuilds the saved play queue from the service's preferences. It takes the saved position, opens
 * that track, and restores the seek position, repeat mode and shuffle mode, then sends queue and
 * meta change notifications. The service's fields (playlist, playPos, repeatMode, shuffleMode and
 * the static history) are read and written directly. The thread running it can block for three
 * seconds during the retry.
 */
package app;

import android.content.SharedPreferences;
import android.os.SystemClock;

import app.common.state.RestrictRepository;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;

import e.m.a.a;

import java.util.Objects;

public final class QueueRestorer implements Runnable {
   public final MusicPlaybackService service;

   public QueueRestorer(MusicPlaybackService service) {
      this.service = service;
   }

   @Override
   public final void run() {
      MusicPlaybackService service = this.service;
      int cardId = service.cardId;
      if ((service.preferences.contains("cardid") ? service.preferences.getInt("cardid", ~service.cardId) : cardId) == service.cardId) {
         Objects.requireNonNull(RestrictRepository.getInstance());
      }
      if (service.playlist.size() > 0) {
         SharedPreferences preferences = service.preferences;
         int pos = preferences.getInt("curpos", 0);
         // A saved position outside the playlist clears the playlist. For example, curpos 5 with a
         // three-item playlist leaves it empty.
         if (pos >= 0 && pos < service.playlist.size()) {
            service.playPos = pos;
            service.openTrack(service.playlist.get(pos).contentId);
            if (service.getCurrentSource() == null) {
               // retry once after a short wait
               SystemClock.sleep(3000L);
               service.openTrack(service.playlist.get(service.playPos).contentId);
            }
            // Holding the service's lock keeps closeCursor and openCurrent from interleaving with
            // other code synchronized on the service.
            synchronized (service) {
               service.closeCursor();
               service.openFailedCounter = 20;
               service.openCurrent(true);
            }
            // If a player is needed but has not initialized, the restored queue is dropped instead
            // of seeking into it.
            if (service.needsPlayer() && !service.player.initialized) {
               service.playlist.clear();
            } else {
               long seekPos = 0L;
               long savedSeekPos = service.preferences.getLong("seekpos", 0L);
               // A saved seek position is kept only if it is below the current voice's duration.
               // With no current voice the bound is -1, so the seek goes to 0. For example,
               // seekpos 90000 with a 60000 ms voice also seeks to 0.
               if (savedSeekPos >= 0L) {
                  VoiceContent content = service.getCurrentVoice();
                  if (savedSeekPos < (content != null ? content.getDurationMs() : -1L)) {
                     seekPos = savedSeekPos;
                  }
               }
               service.seek(seekPos);
               int repeat = service.preferences.getInt("repeatmode", 0);
               // Any saved repeat value other than 1 or 2 becomes 0.
               service.repeatMode = repeat != 2 && repeat != 1 ? 0 : repeat;
               int shuffle = service.preferences.getInt("shufflemode", 0);
               if (shuffle != 2 && shuffle != 1) {
                  shuffle = 0;
               }
               // A shuffle value of 1 or 2 regenerates history from the playlist size. The stored
               // mode then becomes 1 for a saved 1, and 0 for a saved 2.
               if (shuffle != 0) {
                  MusicPlaybackService.history = service.shuffler.generate(service.playlist.size());
               }
               service.shuffleMode = shuffle != 2 ? shuffle : 0;
               service.refreshState();
               service.queueStateTracker.setRestored(true);
               a.b("reload queue restore: " + service.repeatMode + " shuff: " + service.shuffleMode);
               service.notifyChange("cn.seltador.ease.shufflemodechanged", true);
            }
         } else {
            service.playlist.clear();
         }
      }
      // These notifications are sent even when the playlist was empty or has just been cleared.
      service.notifyChange("cn.seltador.ease.queuechanged", true);
      service.notifyChange("cn.seltador.ease.metachanged", true);
   }
}
