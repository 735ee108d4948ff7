package app.player.listener;

import s.a.r.c;

public final class ErrorLoadingConsumer implements c<Throwable> {

    public final AudioPlayerViewModel viewModel;

    public ErrorLoadingConsumer(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Any load error disables the feature.
     */
    @Override public void accept(Throwable it) {
        this.viewModel.enabled.l(Boolean.FALSE);
    }
}
