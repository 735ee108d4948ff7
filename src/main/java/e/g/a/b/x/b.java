package e.g.a.b.x;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Obfuscated label of com.fasterxml.jackson.core.type.TypeReference.
 */
public abstract class b<T> extends TypeReference<T> {
}
