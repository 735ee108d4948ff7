package app.album.action;

import s.a.r.c;

/**
 * Success handler for void results that does nothing.
 */
public class NoOpConsumer implements c {
    public NoOpConsumer(AlbumViewModel viewModel) {

    }

    @Override
    public void accept(Object object) throws Exception {
        Void var = (Void)object;
    }
}
