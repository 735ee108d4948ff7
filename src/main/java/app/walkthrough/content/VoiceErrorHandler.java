/*
 * Error callback that ArticleParser passes alongside VoiceResponseHandler; it casts the failure to
 * Throwable and prints its stack trace.
 */
package app.walkthrough.content;

import io.reactivex.functions.Consumer;

public class VoiceErrorHandler implements Consumer {

    public VoiceErrorHandler(ArticleContentViewModel viewModel) {
    }

    @Override
    public void accept(Object value) throws Exception {
        ((Throwable) value).printStackTrace();
    }
}
