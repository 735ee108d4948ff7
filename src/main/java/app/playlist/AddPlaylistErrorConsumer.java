/*
 * RxJava error consumer that turns any Throwable into a Result.Error on the view model's
 * createResult. The original throwable is kept as the cause and its message as the text.
 */
package app.playlist;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class AddPlaylistErrorConsumer implements Consumer {
    public final AddPlaylistViewModel addPlaylistViewModel;

    public AddPlaylistErrorConsumer(AddPlaylistViewModel addPlaylistViewModel) {
        this.addPlaylistViewModel = addPlaylistViewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        addPlaylistViewModel.createResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
