/*
 * Error consumer for a reward request: it posts a Result.Error to the view model's rewardResult,
 * with a new Exception carrying the throwable's message and the throwable as cause.
 */
package app.ambiance.download.tasks;

import cn.seltador.ease.domain.repository.Result;

import rx.core.functions.Consumer;

public class RewardErrorHandler implements Consumer<Throwable> {

  public final AmbianceDownloadViewModel viewModel;

  public RewardErrorHandler(AmbianceDownloadViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    viewModel.rewardResult.postValue(new Result.Error(new Exception(throwable.getMessage(),
        throwable)));
  }
}
