package e.e.a.r;

/**
 * Obfuscated label of com.bumptech.glide.request.BaseRequestOptions, as the type of options
 * fields; its only implementation is the RequestOptions label {@link g}.
 */
public interface a<T> {
}
