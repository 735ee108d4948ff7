package app.player.listener;

import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class BooleanResponseConsumer implements Consumer<Response<Boolean>> {

    public final AudioPlayerViewModel viewModel;

    public BooleanResponseConsumer(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only a successful response with non-null data sets the share offer; any other sets false.
     */
    @Override public void accept(Response<Boolean> response) {
        if (response.isSuccess()) {
            Boolean data = response.data;
            if (data != null) {
                this.viewModel.shuffle.l(data);
                return;
            }
        }
        this.viewModel.shuffle.l(Boolean.FALSE);
    }
}
