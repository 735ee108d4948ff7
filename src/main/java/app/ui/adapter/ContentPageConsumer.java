/*
 * Handles one page response for ItemViewModel: a successful, non-empty Page is appended to the
 * current node's contentList and page is advanced. Anything else, including a node whose
 * contentList is still null, emits the no_more error into freshResult.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class ContentPageConsumer implements Consumer
{
  public final ItemViewModel viewModel;

  public ContentPageConsumer(ItemViewModel viewModel)
  {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Object o) throws Exception
  {
    Response response = (Response) o;
    if (response.isSuccess() && response.data != null && !((Page) response.data).isEmpty())
    {
      NodeBean node= viewModel.nodeLiveData.d();
      if (node.contentList != null)
      {
        // Locks the view model itself, the same monitor its synchronized methods hold, so page
        // moves from, say, 3 to 4 without racing them.
        synchronized (viewModel)
        {
          viewModel.page += 1;
        }
        node.contentList.addAll(((Page) response.data).data);

        viewModel.nodeLiveData.l(node);
        return;
      }
    }
    AppHelpers.emitError(R.string.no_more, viewModel.freshResult);
  }
}
