/*
 * RxJava consumer for a response that carries a voice. On success it stores the response data as
 * the held ad's voice content and sets that same ad on the owner's adLiveData. A failed response
 * changes nothing. LiveData.setValue must run on the main thread.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;

import io.reactivex.functions.Consumer;

public class AdVoiceConsumer implements Consumer {
    public final AdBean ad;
    public final ItemViewModel.Listener observer;

    public AdVoiceConsumer(ItemViewModel.Listener observer, AdBean ad) {
        this.observer = observer;
        this.ad = ad;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Response r = (Response) obj;
        if (r.isSuccess()) {
            AdBean adBean = this.ad;
            adBean.voiceContent = (VoiceContent) r.data;
            this.observer.owner.adLiveData.setValue(adBean);
        }
    }
}
