/*
 * Response consumer that asks AwardRepository to fetch awards again only when the response reports
 * success; failed responses are ignored. ShareViewModel uses it after reporting a media play.
 */
package app.player.listener;

import app.common.state.AwardRepository;
import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class RefreshOnSuccessConsumer implements Consumer {
    public static final RefreshOnSuccessConsumer INSTANCE = new RefreshOnSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        if (((Response) obj).isSuccess()) {
            AwardRepository.getInstance().fetchAwards();
        }
    }
}
