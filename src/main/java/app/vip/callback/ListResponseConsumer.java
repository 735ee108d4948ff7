/*
 * Hands the list from a successful response to VipViewModel.tagList; a failed response or null
 * data is ignored, leaving tagList untouched.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.Response;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListResponseConsumer implements Consumer {
    public final VipViewModel owner;

    public ListResponseConsumer(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        final Response response = (Response) o;
        if (response.isSuccess() && response.data != null) {
            owner.tagList.l((List) response.data);
        }
    }
}
