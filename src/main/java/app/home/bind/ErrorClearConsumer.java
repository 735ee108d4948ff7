package app.home.bind;

import s.a.r.c;

public final class ErrorClearConsumer implements c<Throwable> {
    public final HomeViewModel viewModel;

    public ErrorClearConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        // Any error posts null, which observers such as the empty-list check treat as an empty
        // list.
        viewModel.albumContents.l(null);
    }
}
