/*
 * Wraps Glide's RequestManagerRetriever; g gets the manager tied to the fragment's lifecycle and
 * returns it in a new j.
 */
package e.e.a.o;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

import e.e.a.j;

/**
 * Obfuscated label of com.bumptech.glide.manager.RequestManagerRetriever: wraps Glide's retriever.
 */
public final class k {
    private final RequestManagerRetriever retriever;

    public k(RequestManagerRetriever retriever) { this.retriever = retriever; }

    public j g(Fragment fragment) { return new j(retriever.get(fragment)); }
}
