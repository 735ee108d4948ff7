/*
 * Passes each list of masters received from the stream straight into the view model's masters
 * holder through l.
 */
package app.home.bind;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListSubmitConsumer implements Consumer<List> {
    public final HomeViewModel viewModel;

    public ListSubmitConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List masters) {
        this.viewModel.masters.l(masters);
    }
}
