package e.e.a.r.j;

import com.bumptech.glide.request.target.Target;

/**
 * Obfuscated label of com.bumptech.glide.request.target.Target.
 */
public interface k<R> extends Target<R> {
}
