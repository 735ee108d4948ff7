/*
 * Two-argument combiner that returns its first argument unchanged as a Response and ignores the
 * second, after requiring RestrictRepository.getInstance() to be non-null, which otherwise throws
 * NullPointerException.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.Response;

import java.util.Objects;

import app.common.state.RestrictRepository;

public final class ResponseCombiner implements s.a.r.b {
    public static final ResponseCombiner INSTANCE = new ResponseCombiner();

    @Override
    public final Object a(Object result, Object notSure) {
        Response nodesResponse = (Response) result;
        Objects.requireNonNull(RestrictRepository.getInstance());
        return nodesResponse;
    }
}
