/*
 * Copies each count it receives into the repository's countSubject holder, unchanged.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class ValueForwarder implements Consumer<Integer> {
    public final UserFlagRepository state;

    public ValueForwarder(UserFlagRepository state) {
        this.state = state;
    }

    @Override
    public final void accept(Integer count) {
        state.countSubject.l(count);
    }
}
