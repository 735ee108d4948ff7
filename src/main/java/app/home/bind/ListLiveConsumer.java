/*
 * Pushes each received content list unchanged into the view model's albumContents through its l
 * method. ErrorClearConsumer writes null to the same holder on errors.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.ContentBean;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListLiveConsumer implements Consumer<List<ContentBean>> {
    public final HomeViewModel viewModel;

    public ListLiveConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<ContentBean> voiceContents) {
        this.viewModel.albumContents.l(voiceContents);
    }
}
