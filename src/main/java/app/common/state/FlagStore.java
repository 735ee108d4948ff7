/*
 * Holds one lazily created instance carrying flagData, a Boolean holder shared through
 * getInstance.
 */
package app.common.state;

import m.p.p_2;

public class FlagStore {
    public static volatile FlagStore instance;

    public p_2<Boolean> flagData = new p_2<>();


    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }
}
