/*
 * Only forwards: getInstance returns whatever SettingStore.getInstance returns.
 */
package app.common.state;

/**
 * The name the home and wallpaper screens give the settings store: hands out {@link SettingStore}.
 */
public final class SettingManager {
    public static SettingStore getInstance() {
        return SettingStore.getInstance();
    }
}
