/*
 * Calls the service's onUnlocked when the received DeviceVipInfo reports vip while
 * RestrictRepository does not yet show VIP as active. A non-VIP info, or a VIP that is already
 * active, does nothing.
 */
package app;

import app.common.state.RestrictRepository;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.bean.DeviceVipInfo;

import java.util.function.Consumer;

import java.util.Objects;

public final class VipStatusConsumer implements Consumer {
   public final MusicPlaybackService service;

   public VipStatusConsumer(MusicPlaybackService service) {
      this.service = service;
   }

   @Override
   public final void accept(Object o) {
      MusicPlaybackService service = this.service;
      DeviceVipInfo info = (DeviceVipInfo) o;
      Objects.requireNonNull(service);
      if (info.vip && !RestrictRepository.getInstance().isVipActive()) {
         service.onUnlocked();
      }
   }
}
