package e.e.a.n.x.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Obfuscated label of com.bumptech.glide.load.resource.bitmap.CenterCrop.
 */
public class i extends CenterCrop {
}
