/*
 * Success consumer for a reward request: a successful response marks the ambiance as received in
 * AmbianceRepository and posts Success(0) to rewardResult, and any other response posts an error
 * instead.
 */
package app.ambiance.download.tasks;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.common.state.AmbianceRepository;

import rx.core.functions.Consumer;

public class RewardResponseHandler implements Consumer<Response> {

  public final AmbianceDownloadViewModel viewModel;
  public final long ambianceId;

  public RewardResponseHandler(AmbianceDownloadViewModel viewModel,
                               long ambianceId) {
    this.viewModel = viewModel;
    this.ambianceId = ambianceId;
  }

  @Override
  public void accept(Response response) throws Exception {
    if(response.isSuccess()) {
      AmbianceRepository.getInstance().markDownloadReceived(ambianceId, true);
      viewModel.rewardResult.postValue(new Result.Success<>(0));
    } else {
      // A non-empty message from the response becomes the error text; a null or empty one falls
      // back to the receive_reward_in_fail string resource.
      if(!TextUtils.isEmpty(response.msg)) {
        viewModel.rewardResult.postValue(new Result.Error(new Exception(response.msg)));
      } else {
        viewModel.rewardResult.postValue(
            new Result.Error(new Result.ResException(R.string.receive_reward_in_fail)));
      }
    }
  }
}
