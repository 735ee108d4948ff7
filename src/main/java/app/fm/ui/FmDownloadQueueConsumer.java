/*
 * Handles a successful download-queue result for one VoiceContent: marks it as downloading, then
 * gives it to the view model's cachedContent and a Result.Success holding its id to savedIdResult.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class FmDownloadQueueConsumer implements Consumer {

  public final FmViewModel viewModel;
  public final VoiceContent content;

  public FmDownloadQueueConsumer(FmViewModel viewModel, VoiceContent content) {
    this.viewModel = viewModel;
    this.content = content;
  }

  @Override
  public void accept(Object t) throws Exception {
    e.d.a.a.a.m0(e.d.a.a.a.L("download queue success "), content.id);
    // The emitted value t is unused; the flag is set before handing the content on, so
    // cachedContent receives it already marked downloading.
    content.downloading = true;
    viewModel.cachedContent.l(content);
    viewModel.savedIdResult.l(new Result.Success<>(content.id));
  }
}
