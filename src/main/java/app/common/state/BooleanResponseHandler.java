/*
 * Files a keyed server response into the tracker's successKeys or failureKeys, handing the key to
 * l on exactly one of them.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public class BooleanResponseHandler implements Consumer {
    public final PlaybackProgressTracker target;
    public final long key;

    public BooleanResponseHandler(PlaybackProgressTracker tracker, long key) {
        this.target = tracker;
        this.key = key;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Response response = (Response)obj;
        // Success needs all three: a successful response, non-null data and data equal to true; a
        // successful response carrying false lands in failureKeys.
        if (response.isSuccess() && response.data != null && (boolean)response.data) {
            target.successKeys.l(key);
        } else {
            target.failureKeys.l(key);
        }
    }
}
