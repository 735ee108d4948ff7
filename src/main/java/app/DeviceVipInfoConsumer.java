package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.bean.DeviceVipInfo;

import java.util.Optional;

import java.util.Objects;

/**
 * Forwards a received DeviceVipInfo to VipStatusConsumer; a null info is skipped instead of passed
 * on.
 */
public final class DeviceVipInfoConsumer implements m.p.q_2 {
   public final MusicPlaybackService service;

   public DeviceVipInfoConsumer(MusicPlaybackService service) {
      this.service = service;
   }

   @Override
   public final void a(Object o) {
      MusicPlaybackService service = this.service;
      DeviceVipInfo info = (DeviceVipInfo) o;
      Objects.requireNonNull(service);
      Optional.ofNullable(info).ifPresent(new VipStatusConsumer(service));
   }
}
