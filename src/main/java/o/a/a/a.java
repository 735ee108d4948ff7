package o.a.a;

import lib.fade.text.FadeListener;

/**
 * Obfuscated label of lib.fade.text.FadeListener, the listener a FadeInTextView holds.
 */
public interface a extends FadeListener {
}
