package o.a.a;

/**
 * Obfuscated label of a library marker interface without members (the library is not known);
 * implementers only mark themselves with it.
 */
public interface a {
}
