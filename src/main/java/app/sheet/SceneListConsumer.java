/*
 * Receives the merged list produced by ResponseMapper, puts the built-in ambiances at its front
 * and hands the combined list to the view model's scenes.
 */
package app.sheet;

import java.util.List;
import java.util.Objects;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.common.state.AccountManager;
import io.reactivex.functions.Consumer;

public class SceneListConsumer implements Consumer {
    public final WallPaperViewModel viewModel;
    public SceneListConsumer(WallPaperViewModel wallPaperViewModel) {
        this.viewModel = wallPaperViewModel;
    }

    public void accept(Object obj) throws Exception {
        // ResponseMapper builds a new list for each response, so inserting into it changes no
        // shared collection; builtInAmbiances is only read.
        List list = (List) obj;
        e.m.a.a.g(1, "WallPaperViewModel", list.size());

        // built-in ambiances always come first
        list.addAll(0, AmbiancePlayerViewModel.builtInAmbiances);

        Objects.requireNonNull(AccountManager.getInstance());
        this.viewModel.scenes.l(list);
    }
}
