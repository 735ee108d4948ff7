/*
 * Consumer that asks the service to update its VIP state only when the given profile has vip set;
 * non-VIP profiles are ignored, and a null profile throws when its field is read.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.bean.UserProfile;

import java.util.function.Consumer;

public final class VipProfileConsumer implements java.util.function.Consumer {

    public final MusicPlaybackService service;

    public VipProfileConsumer(MusicPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void accept(Object o) {
        MusicPlaybackService service = this.service;
        UserProfile profile = (UserProfile) o;

        if (profile.vip) {
            service.updateVipState();//更新
        }
    }
}
