/*
 * Single shared source that always hands its emitter's b a Result.StringException with the message
 * "record existed".
 */
package app.common.state;

import cn.seltador.ease.domain.repository.Result;

import s.a.f;
import s.a.h;

public final class RecordExistedEmitter implements f {
    public static final RecordExistedEmitter INSTANCE = new RecordExistedEmitter();

    @Override
    public final void a(h emitter) {
        emitter.b(new Result.StringException("record existed"));
    }
}
