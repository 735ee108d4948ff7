/*
 * Observes DeviceVipInfo changes and passes each non-null value to a VipStatusConsumer bound to
 * the same service; null values are dropped by Optional.ofNullable.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.bean.DeviceVipInfo;

import java.util.Optional;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class DeviceVipInfoConsumer implements Observer {
   public final MusicPlaybackService service;

   public DeviceVipInfoConsumer(MusicPlaybackService service) {
      this.service = service;
   }

   @Override
   public final void onChanged(Object o) {
      MusicPlaybackService service = this.service;
      DeviceVipInfo info = (DeviceVipInfo) o;
      Objects.requireNonNull(service);
      Optional.ofNullable(info).ifPresent(new VipStatusConsumer(service));
   }
}
