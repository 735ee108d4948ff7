/*
 * Takes a Void value and ignores it; the constructor keeps no reference to the view model it
 * receives.
 */
package app.album.action;

import io.reactivex.functions.Consumer;

public class NoOpConsumer implements Consumer {
    public NoOpConsumer(AlbumViewModel viewModel) {

    }

    @Override
    public void accept(Object object) throws Exception {
        Void var = (Void)object;
    }
}
