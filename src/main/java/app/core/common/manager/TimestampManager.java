/*
 * An eager singleton whose timestamp field is PlayedRepository's totalSize holder itself, so a
 * change published there reaches this screen's observers directly.
 */
package app.core.common.manager;

import app.common.state.PlayedRepository;

import m.p.p_2;

/**
 * The search screen's signal that play records changed (the played-in-album count), so results
 * redraw their progress.
 */
public final class TimestampManager {
    private static final TimestampManager INSTANCE = new TimestampManager();

    public final p_2<Long> timestamp = PlayedRepository.getInstance().totalSize;

    public static TimestampManager getInstance() {
        return INSTANCE;
    }
}
