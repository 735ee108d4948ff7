/*
 * Turns an activity-ad response into the title image for a TextViewModel: the ad's img string is
 * handed to owner.titleData, and null is handed over instead whenever there is nothing to show.
 */
package app.vip.callback;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.Response;

import io.reactivex.functions.Consumer;

public final class ActivityAdConsumer implements Consumer {
    public final TextViewModel owner;

    public ActivityAdConsumer(TextViewModel owner) {
        this.owner = owner;
    }


    @Override
    public void accept(Object o) {
        final Response response = (Response) o;
        // A failed response, null data or an empty img all take the null branch, so every outcome
        // passes something to titleData.
        if (response.isSuccess()
                && response.data != null
                && !TextUtils.isEmpty(((ActivityAdBean) response.data).img)) {
            owner.titleData.l(((ActivityAdBean) response.data).img);
        } else {
            owner.titleData.l(null);
        }
    }
}
