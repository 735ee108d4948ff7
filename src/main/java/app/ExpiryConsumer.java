/*
 * Looks up the unlock date for a VoiceContent's id in UnlockStore and calls the service's
 * onUnlocked only when that date exists and lies after the current local time.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;

import app.common.state.UnlockStore;
import app.util2.DateTimeUtils;

import java.time.LocalDateTime;
import java.util.function.Consumer;

import java.util.Date;
import java.util.Objects;

public final class ExpiryConsumer implements Consumer {
   public final MusicPlaybackService service;

   public ExpiryConsumer(MusicPlaybackService service) {
      this.service = service;
   }

   @Override
   public final void accept(Object o) {
      MusicPlaybackService service = this.service;
      VoiceContent content = (VoiceContent) o;
      Objects.requireNonNull(service);
      Date date = UnlockStore.getInstance().getUnlockDate(content.id);
      // For example, an unlock date one hour ahead triggers onUnlocked, while a missing date or
      // one an hour ago does nothing.
      if (date != null && DateTimeUtils.toLocalDateTime(date).isAfter(LocalDateTime.now())) {
         service.onUnlocked();
      }
   }
}
