/*
 * Entry point: c wraps an adapter in a new a, a puts it on a RecyclerView, and b switches the
 * failed footer on or off.
 */
package e.i.a.a;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The LoadMoreWrapper library's entry (obfuscated label; no registry serves the library): wraps
 * an adapter in a load-more adapter {@link #a} and sets it on a list.
 */
public class b {
    public final a a;

    private b(RecyclerView.Adapter adapter) { a = new a(adapter); }

    public static b c(RecyclerView.Adapter adapter) { return new b(adapter); }

    public void a(RecyclerView recyclerView) { recyclerView.setAdapter(a); }

    /** Switches the footer to the load-failed layout (true) or back to the loading one (false). */
    public void b(boolean loadFailed) {
        a.loadFailed = loadFailed;
        // A full refresh recomputes the footer's type; after b(false) the loading footer rebinds
        // and asks l for the page again.
        a.notifyDataSetChanged();
    }
}
