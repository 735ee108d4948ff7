package t.a.a.a;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Obfuscated label of jp.wasabeef.glide.transformations.BlurTransformation (default radius and sampling).
 */
public class b extends BlurTransformation {
}
