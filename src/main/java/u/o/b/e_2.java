/*
 * Null-tolerant equality: a returns true when both arguments are null, false when only one is, and
 * otherwise first.equals(second).
 */
package u.o.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Obfuscated label of kotlin.jvm.internal.Intrinsics (no subclass possible: its constructor is private).
 */
public final class e_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
