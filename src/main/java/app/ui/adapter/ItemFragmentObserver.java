/*
 * LiveData observer that casts each emitted value to Boolean. When the value is not null, it hands
 * it to a BooleanConsumer built around the ItemFragment.
 */
package app.ui.adapter;

import androidx.lifecycle.Observer;

import cn.seltador.ease.ui.item.ItemFragment;

import java.util.Optional;

import java.util.Objects;

public final class ItemFragmentObserver implements Observer {
    public final ItemFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ItemFragment itemFragment = fragment;
        Boolean bool = (Boolean) obj;
        // Throws NullPointerException on each change if the observer was created with a null
        // fragment.
        Objects.requireNonNull(itemFragment);
        Optional.ofNullable(bool).ifPresent(new BooleanConsumer(itemFragment));
    }

    public ItemFragmentObserver(ItemFragment itemFragment) {
        this.fragment = itemFragment;
    }
}
