/*
 * Long-keyed sparse array with short method names. Keys stay sorted, so after j(5, x) and j(2, y),
 * i(0) is 2 and i(1) is 5. f gives null for a missing key, j replaces an existing value, and i
 * needs an index from 0 to m() - 1.
 */
package m.f;

import androidx.collection.LongSparseArray;

/**
 * Adapter for androidx.collection.LongSparseArray.
 */
public class e_2<E> extends LongSparseArray<E> {
    public e_2(int initialCapacity) {
        super(initialCapacity);
    }

    /** containsKey(long) */
    public boolean d(long key) {
        return containsKey(key);
    }

    /** get(long) */
    public E f(long key) {
        return get(key);
    }

    /** isEmpty() */
    public boolean h() {
        return isEmpty();
    }

    /** keyAt(int) */
    public long i(int index) {
        return keyAt(index);
    }

    /** put(long, E) */
    public void j(long key, E value) {
        put(key, value);
    }

    /** putAll(LongSparseArray) */
    public void k(LongSparseArray<? extends E> other) {
        putAll(other);
    }

    /** size() */
    public int m() {
        return size();
    }
}
