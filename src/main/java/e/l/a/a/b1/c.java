package e.l.a.a.b1;

/**
 * Obfuscated label of a PictureSelector interface without members that the picker's log-tag
 * holder implements (which one R8 left unnamed).
 */
public interface c {
}
