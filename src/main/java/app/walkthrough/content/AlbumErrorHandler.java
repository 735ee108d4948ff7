package app.walkthrough.content;

/**
 * Logs an album request failure; the view model argument is not used.
 */
public class AlbumErrorHandler implements s.a.r.c {

    public AlbumErrorHandler(ArticleContentViewModel viewModel) {
    }

    @Override
    public void accept(Object value) throws Exception {
        ((Throwable) value).printStackTrace();
    }
}
