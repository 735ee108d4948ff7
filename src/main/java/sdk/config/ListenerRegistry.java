/*
 * A process-wide store of listener objects, keyed by an int request code in one map and by an
 * action string in the other. Each put replaces any earlier entry for its key and returns that
 * entry, or null if there was none.
 */
package sdk.config;

import java.util.HashMap;

/**
 * Keeps the QQ share SDK's pending result listeners, by request code and by action, until the
 * QQ app answers; putting a new one returns the one it replaces.
 */
public final class ListenerRegistry {
    /**
     * Eager singleton: getInstance always returns this object, so both maps and their entries stay
     * for as long as the class is loaded.
     */
    public static final ListenerRegistry instance = new ListenerRegistry();

    public final HashMap<Integer, Object> byRequestCode = new HashMap<>();
    public final HashMap<String, Object> byAction = new HashMap<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public Object putListener(int requestCode, Object listener) {
        return byRequestCode.put(requestCode, listener);
    }

    public Object setListenerByAction(String action, Object listener) {
        return byAction.put(action, listener);
    }
}
