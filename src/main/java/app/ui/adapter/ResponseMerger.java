/*
 * Two-argument function that casts both inputs to Response and returns the first, after
 * Objects.requireNonNull throws if RestrictRepository.getInstance() yields null.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Response;

import java.util.Objects;

import app.common.state.RestrictRepository;

import s.a.r.b;

public final class ResponseMerger implements b {
    public static final ResponseMerger INSTANCE = new ResponseMerger();

    @Override
    public final Object a(Object obj, Object obj2) {
        Response response = (Response) obj;
        Response response2 = (Response) obj2;
        Objects.requireNonNull(RestrictRepository.getInstance());
        return response;
    }
}
