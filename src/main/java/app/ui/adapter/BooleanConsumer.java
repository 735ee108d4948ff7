/*
 * Reloads the fragment's item view model when it accepts true; false does nothing, and a null
 * value throws NullPointerException when it is unboxed.
 */
package app.ui.adapter;

import cn.seltador.ease.ui.item.ItemFragment;

import java.util.function.Consumer;

public final class BooleanConsumer implements Consumer {
  public final ItemFragment fragment;

  public BooleanConsumer(ItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object object) {
    Boolean b = (Boolean) object;
    if (b) {
      this.fragment.itemViewModel.reload();
    }
  }
}
