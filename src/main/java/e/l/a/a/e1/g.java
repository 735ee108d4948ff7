/*
 * Result listener for the picker: a finished pick delivers its list to b, and a cancelled one
 * calls a, each through the default overrides.
 */
package e.l.a.a.e1;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Obfuscated label of com.luck.picture.lib.listener.OnResultCallbackListener; implementers write
 * {@link #b} (onResult) and {@link #a} (onCancel).
 */
public interface g<T> extends OnResultCallbackListener<T> {
    void b(List<T> result);

    void a();

    @Override
    default void onResult(List<T> result) { b(result); }

    @Override
    default void onCancel() { a(); }
}
