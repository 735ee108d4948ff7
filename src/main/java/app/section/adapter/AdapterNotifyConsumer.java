/*
 * Stateless Consumer that makes any RecyclerView adapter passed to it rebind all its rows. One
 * shared instance serves every caller.
 */
package app.section.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

public final class AdapterNotifyConsumer implements Consumer {
    public static final AdapterNotifyConsumer INSTANCE = new AdapterNotifyConsumer();

    @Override
    public final void accept(Object obj) {
        ((RecyclerView.Adapter) obj).notifyDataSetChanged();
    }
}
