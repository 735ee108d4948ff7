package app.album.action;

import s.a.r.c;

/**
 * Error handler that drops every throwable without logging.
 */
public class ErrorIgnoreConsumer implements c {
    public ErrorIgnoreConsumer(AlbumViewModel viewModel) {
    }

    @Override
    public void accept(Object object) throws Exception {
        Throwable throwable = (Throwable)object;
        // errors are ignored
    }
}
