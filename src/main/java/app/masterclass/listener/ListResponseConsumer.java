/*
 * RxJava consumer for the sub-course request. When the Response succeeds, its data, cast to List,
 * is passed to the view model's listData.l; unsuccessful responses change nothing.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.Response;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListResponseConsumer implements Consumer {
    public final MasterClassViewModel viewModel;

    public ListResponseConsumer(MasterClassViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        Response response = (Response) obj;
        if (response.isSuccess()) {
            this.viewModel.listData.l((List) response.data);
        }
    }
}
