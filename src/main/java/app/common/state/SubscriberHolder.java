/*
 * Holds the ObservableEmitter given at construction as an OaidHelper callback; it declares no
 * methods of its own.
 */
package app.common.state;

import app.util2.OaidHelper;

import s.a.ObservableEmitter;

public final class SubscriberHolder implements OaidHelper.OaidCallback {
    public final ObservableEmitter subscriber;

    public SubscriberHolder(ObservableEmitter subscriber) {
        this.subscriber = subscriber;
    }
}
