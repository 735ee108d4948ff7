/*
 * Takes an error and does nothing with it, so a stream given this handler drops its failures
 * silently.
 */
package app.album.action;

import io.reactivex.functions.Consumer;

public class ErrorIgnoreConsumer implements Consumer {
    public ErrorIgnoreConsumer(AlbumViewModel viewModel) {
    }

    @Override
    public void accept(Object object) throws Exception {
        Throwable throwable = (Throwable)object;
        // errors are ignored
    }
}
