/*
 * Sets tapCount to the given value plus one, so 4 becomes 5; a null value fails when it is
 * unboxed.
 */
package app.plant;

import java.util.function.Consumer;

public final class TapCountIncrementer implements Consumer {
    public final PlantViewModel viewModel;

    @Override
    public final void accept(Object value) {
        this.viewModel.tapCount.setValue((Integer)value + 1);
    }

    public TapCountIncrementer(PlantViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
