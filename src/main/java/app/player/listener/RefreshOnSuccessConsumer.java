package app.player.listener;

import app.common.state.AwardRepository;
import cn.seltador.ease.domain.model.Response;

public final class RefreshOnSuccessConsumer implements s.a.r.c {
    public static final RefreshOnSuccessConsumer INSTANCE = new RefreshOnSuccessConsumer();

    /**
     * Refreshes awards only when the report succeeded; a failed response is ignored.
     */
    @Override // s.a.r.c
    public final void accept(Object obj) {
        if (((Response) obj).isSuccess()) {
            AwardRepository.getInstance().fetchAwards();
        }
    }
}
