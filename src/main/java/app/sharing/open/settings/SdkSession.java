/*
 * A singleton that keeps a config holder and the settings last read from that holder's
 * preferences.
 */
package app.sharing.open.settings;

import java.util.Map;

import app.sharing.open.utils.SdkConfigHolder;

/**
 * The settings the QQ share code works with: those of the app id of the current client.
 */
public final class SdkSession {
    public static final SdkSession instance = new SdkSession();

    public SdkConfigHolder config;
    public Map<String, ?> settings;

    public static SdkSession getInstance() {
        return instance;
    }

    /** Reads the settings of config. */
    public void load() {
        // config must be set before load is called, and settings changes only when load runs
        // again.
        settings = config.prefs.getAll();
    }
}
