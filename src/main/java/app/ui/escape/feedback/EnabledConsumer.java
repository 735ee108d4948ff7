/*
 * Observer that enables a view only while the observed tag list is non-empty; a null list disables
 * it just as an empty one does.
 */
package app.ui.escape.feedback;

import android.view.View;

import java.util.Optional;

import java.util.List;
import androidx.lifecycle.Observer;

public final class EnabledConsumer implements Observer<List<String>> {
    public final View view;

    public EnabledConsumer(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(List<String> strings) {
        view.setEnabled(Optional.ofNullable(strings).map(ListNotEmptyFunction.INSTANCE).orElse(false));
    }
}
