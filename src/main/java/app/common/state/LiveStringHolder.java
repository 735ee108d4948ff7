/*
 * Lazily created single holder of a p_2 of String; getInstance creates it on the first call and
 * returns that same object afterwards.
 */
package app.common.state;

import m.p.p_2;

public class LiveStringHolder {
    public static volatile LiveStringHolder instance;

    public p_2<String> stringState = new p_2<>();

    public static LiveStringHolder getInstance() {
        if (instance == null) {
            instance = new LiveStringHolder();
        }
        return instance;
    }
}
