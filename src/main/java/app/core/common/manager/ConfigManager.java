/*
 * An eager singleton with no state of its own. isHypnosisMode asks
 * RestrictRepository.isDeepHypnosis again on every call, so nothing here can go stale.
 */
package app.core.common.manager;

import app.common.state.RestrictRepository;

/**
 * The search screen's view of the app's feature flags.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** "助眠故事" shows as "催眠引导" (deep hypnosis naming). */
    public boolean isHypnosisMode() {
        return RestrictRepository.getInstance().isDeepHypnosis();
    }
}
