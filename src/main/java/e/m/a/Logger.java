package e.m.a;

/**
 * A second obfuscated label of the KLog logger ({@link a}); its static calls are a's.
 */
public final class Logger extends a {
}
