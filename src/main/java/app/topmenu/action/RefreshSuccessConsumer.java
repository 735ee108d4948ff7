/*
 * Success handler for TopMenuViewModel.refreshMenuContents: it reports the response status to
 * errorResult, then hands the returned list and its voice items to contents and voiceContents.
 */
package app.topmenu.action;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.stream.Collectors;

import java.util.List;
import io.reactivex.functions.Consumer;

public class RefreshSuccessConsumer implements Consumer<Response<List<ContentBean>>> {

    public final TopMenuViewModel viewModel;

    public RefreshSuccessConsumer(TopMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void accept(Response<List<ContentBean>> response) throws Exception {
        // errorResult gets Success(0) for a successful response, even with an empty list, and the
        // error_fresh_bad_response error otherwise.
        if(response.isSuccess()) {
            viewModel.errorResult.l(new Result.Success<>(0));
        } else {
            viewModel.errorResult.l(new Result.Error(
                    new Result.ResException(R.string.error_fresh_bad_response)));
        }
        // The lists are only handed over for a successful, non-empty list, so an empty result
        // leaves contents and voiceContents untouched. For example, 5 items with 2 voice ones give
        // contents 5 and voiceContents 2. refreshResult gets the no_more error either way.
        if(response.isSuccess()
                && response.data != null
                && !response.data.isEmpty()
                && response.data != null) {
            viewModel.contents.l(response.data);
            viewModel.voiceContents.l(response.data.stream()
                    .filter(ContentBean::isVoice)
                    .map(ContentToVoice.instance)
                    .collect(Collectors.toList()));
            viewModel.refreshResult.l(new Result.Error(
                    new Result.ResException(R.string.no_more)));
        } else {
            viewModel.refreshResult.l(new Result.Error(
                    new Result.ResException(R.string.no_more)));
        }
    }

}
