/*
 * Sets shakeCount to the given value plus one, so 2 becomes 3; a null value fails when it is
 * unboxed.
 */
package app.plant;

import java.util.function.Consumer;

public final class ShakeCountIncrementer implements Consumer {
    public final PlantViewModel viewModel;

    @Override
    public final void accept(Object value) {
        this.viewModel.shakeCount.setValue((Integer)value + 1);
    }

    public ShakeCountIncrementer(PlantViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
