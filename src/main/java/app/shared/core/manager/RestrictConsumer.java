/*
 * A consumer run on a restrict record that adds one completed play through RestrictRepository each
 * time it is accepted.
 */
package app.shared.core.manager;

import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

import app.common.state.RestrictRepository;
import app.core.common.manager.PlayerManager;

/**
 * Counts the onboarding demo heard to its end as the completed play the listening limits wait for
 * (Restrict.hasPlayCompleted).
 */
public final class RestrictConsumer implements Consumer<Restrict> {

    public final PlayerManager manager;

    public RestrictConsumer(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Restrict restrict) {
        // manager.restrict is the repository's restrict, so this counts on the record just read.
        RestrictRepository.getInstance().incrementCompleted();
    }
}
