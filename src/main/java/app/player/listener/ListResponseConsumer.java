/*
 * On a successful response, passes its data, cast to List, to viewModel.items through l. Failures
 * are dropped and items is left untouched.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.Response;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListResponseConsumer implements Consumer<Response> {

    public final AudioPlayerViewModel viewModel;

    public ListResponseConsumer(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void accept(Response response) {
        if (response.isSuccess()) {
            this.viewModel.items.l((List) response.data);
        }
    }
}
