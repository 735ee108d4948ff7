/*
 * Chooses the next source from a Boolean: true fetches the "media.finish.ratio" config, false
 * returns RecordExistedEmitter.INSTANCE.
 */
package app.common.state;

import app.data.evaluation.ApiClient;
import io.reactivex.functions.Function;

public final class MediaRatioMapper implements Function {

    public final static MediaRatioMapper instance = new MediaRatioMapper();

    @Override
    public final Object apply(Object o) throws Exception {
        // Unboxing a null value here throws a NullPointerException.
        boolean b = (Boolean) o;
        if (b) {
            ApiClient h = ApiClient.get(1);
            return h.getConfig("media.finish.ratio");
        } else {
            return RecordExistedEmitter.INSTANCE;
        }
    }
}
