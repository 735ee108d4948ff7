/*
 * RecyclerView adapter that puts one footer row after a wrapped adapter's rows. footerLayout picks
 * the footer from the flags and also serves as its view type, so getItemCount, getItemViewType and
 * onCreateViewHolder agree on it; a footer layout of 0 means no footer row. Binding the loading
 * footer schedules a call to l, which drives paging, and b.b flips loadFailed and refreshes the
 * list.
 */
package e.i.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more adapter of the LoadMoreWrapper library (obfuscated label; no registry serves the
 * library): shows the wrapped adapter's items and one footer row after them. The footer is the
 * loading layout {@link #f} while more can load, and asks the listener {@link #l} for the next
 * page when it is bound; after {@link b#b}(true) it is the load-failed layout {@link #j}; with
 * loading off it is the no-more layout {@link #h} if {@link #r} is set.
 */
public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The wrapped adapter. */
    public final RecyclerView.Adapter d;
    /** Layouts of the loading, no-more and load-failed footers. */
    public int f, h, j;
    /** Whether the no-more footer shows once loading is off, and whether loading is on. */
    public boolean r, p = true;
    public l_2 l;
    boolean loadFailed;
    /**
     * One instance, passed on every call to l.
     */
    private final g enabled = new g();

    public a(RecyclerView.Adapter adapter) {
        d = adapter;
        // Changes of the wrapped items reach the list through this adapter; the footer stays last.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Wrapped rows have the same positions here because the footer comes last, so ranges
            // pass through unchanged, while a move becomes a full refresh.
            @Override
            public void onChanged() { notifyDataSetChanged(); }

            @Override
            public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }

            @Override
            public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }

            @Override
            public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }

            @Override
            public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    private int footerLayout() {
        // Failure wins over loading, and loading wins over no-more. For example, with p false and
        // r true the footer is h; with both false it is 0, and getItemCount adds no row.
        return loadFailed ? j : p ? f : r ? h : 0;
    }

    @Override
    public int getItemCount() { return d.getItemCount() + (footerLayout() != 0 ? 1 : 0); }

    @Override
    public int getItemViewType(int position) { return position < d.getItemCount() ? d.getItemViewType(position) : footerLayout(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id here, so the wrapped adapter's own view types must differ from
        // f, h and j, or its rows would be inflated as footers. The 0 test keeps an unset layout
        // from matching a wrapped type 0.
        if (viewType != 0 && (viewType == f || viewType == h || viewType == j)) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new RecyclerView.ViewHolder(footer) { };
        }
        return d.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Wrapped rows bind through the wrapped adapter. Only the loading footer triggers l, and
        // it does so again on every rebind, for example after b.b(false) refreshes the list.
        if (position < d.getItemCount()) {
            d.onBindViewHolder(holder, position);
        } else if (!loadFailed && p && l != null) {
            // The listener may change the list, which RecyclerView forbids while it lays out.
            holder.itemView.post(() -> l.a(enabled));
        }
    }

    /** The handle the library passes to its listener. */
    public static final class g {
    }

    /** Called when the loading footer shows, to load the next page. */
    public interface l_2 {
        void a(g enabled);
    }
}
