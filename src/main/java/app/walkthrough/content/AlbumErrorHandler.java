/*
 * Error callback that ArticleParser passes alongside AlbumResponseHandler; it casts the failure to
 * Throwable and prints its stack trace.
 */
package app.walkthrough.content;

import io.reactivex.functions.Consumer;

public class AlbumErrorHandler implements Consumer {

    public AlbumErrorHandler(ArticleContentViewModel viewModel) {
    }

    @Override
    public void accept(Object value) throws Exception {
        ((Throwable) value).printStackTrace();
    }
}
