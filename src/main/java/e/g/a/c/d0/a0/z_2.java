/*
 * Base for deserializers of a single scalar value; the constructor passes the handled type to
 * StdScalarDeserializer.
 */
package e.g.a.c.d0.a0;

import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

/**
 * Obfuscated label of com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer.
 */
public abstract class z_2<T> extends StdScalarDeserializer<T> {
    protected z_2(Class<?> valueClass) { super(valueClass); }
}
