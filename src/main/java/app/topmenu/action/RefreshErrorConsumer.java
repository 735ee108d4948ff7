/*
 * Error handler for TopMenuViewModel.refreshMenuContents that turns the throwable into a
 * Result.Error handed to the view model's errorResult.
 */
package app.topmenu.action;

import app.data.evaluation.ApiException;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class RefreshErrorConsumer implements Consumer<Throwable> {

    public final TopMenuViewModel viewModel;

    public RefreshErrorConsumer(TopMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // Only an ApiException whose isRetryable() is true gets error_fresh_fail; any other
        // ApiException or throwable type gets error_fresh_bad_response.
        if (error instanceof ApiException && ((ApiException)error).isRetryable()) {
            viewModel.errorResult.l(new Result.Error(
                    new Result.ResException(R.string.error_fresh_fail)));
        } else {
            viewModel.errorResult.l(new Result.Error(
                    new Result.ResException(R.string.error_fresh_bad_response)));
        }
    }

}
