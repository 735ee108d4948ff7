/*
 * A shared cold Observable. fromCallable builds a new Response on each subscription, emits it once
 * and completes, so subscribers never share the object.
 */
package app.common.state;

import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.Response;

import io.reactivex.Observable;

/**
 * What a non-music aha signal maps to instead of a source request: one unsuccessful answer
 * without data, so nothing is shown for it.
 */
public final class AhaSourceFallback {
    public static final Observable<Response<AhaBean>> INSTANCE = Observable.fromCallable(Response::new);
}
