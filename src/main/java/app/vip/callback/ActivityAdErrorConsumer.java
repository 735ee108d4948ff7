/*
 * Error path paired with ActivityAdConsumer: whatever error arrives is ignored and null is handed
 * to owner.titleData.
 */
package app.vip.callback;

import io.reactivex.functions.Consumer;

public final class ActivityAdErrorConsumer implements Consumer {
    public final TextViewModel owner;

    public ActivityAdErrorConsumer(TextViewModel owner) {
        this.owner = owner;
    }


    @Override
    public void accept(Object o) {
        //活动拉取失败，默认不显示
        owner.titleData.l(null);
    }
}
