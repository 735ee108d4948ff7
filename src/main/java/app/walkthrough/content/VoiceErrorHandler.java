package app.walkthrough.content;

/**
 * Logs a voice request failure; the view model argument is not used.
 */
public class VoiceErrorHandler implements s.a.r.c {

    public VoiceErrorHandler(ArticleContentViewModel viewModel) {
    }

    @Override
    public void accept(Object value) throws Exception {
        ((Throwable) value).printStackTrace();
    }
}
