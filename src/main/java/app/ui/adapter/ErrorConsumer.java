/*
 * Prints a failed request's Throwable and emits the no_more error into the view model's
 * freshResult, so a failure ends the list just as an empty page does.
 */
package app.ui.adapter;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer
{
  public final ItemViewModel viewModel;

  public ErrorConsumer(ItemViewModel viewModel)
  {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Object o) throws Exception
  {
    ((Throwable) o).printStackTrace();
    AppHelpers.emitError(R.string.no_more, viewModel.freshResult);
  }
}
