/*
 * Consumer that calls fetchAwards on the AwardRepository singleton for every response it receives,
 * without looking at the response's contents.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.Response;

import app.common.state.AwardRepository;
import io.reactivex.functions.Consumer;

public class ResponseConsumer implements Consumer {
    public ResponseConsumer(PlaybackState playbackState) {
    }

    @Override
    public void accept(Object object) throws Exception {
        final Response response = (Response) object;
        AwardRepository.getInstance().fetchAwards();
    }
}
