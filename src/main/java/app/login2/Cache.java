package app.login2;

/**
 * The login SDK's response cache; an {@link Entry} is what a cached answer came from.
 */
public interface Cache {
    /** One cached answer. */
    class Entry {
    }
}
