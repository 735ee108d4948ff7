package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.bean.UserProfile;

import java.util.Optional;

import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Forwards a received UserProfile to VipProfileConsumer; a null profile is skipped instead of passed
 * on.
 */
public final class UserProfileConsumer implements Observer {
   public final MusicPlaybackService service;

   public UserProfileConsumer(MusicPlaybackService service) {
      this.service = service;
   }

   @Override
   public final void onChanged(Object o) {
      MusicPlaybackService service = this.service;
      UserProfile profile = (UserProfile) o;
      Objects.requireNonNull(service);
      Optional.ofNullable(profile).ifPresent(new VipProfileConsumer(service));
   }
}
