/*
 * Each call hands the given emitter a new Result.StringException with the message "record
 * existed"; INSTANCE holds no state.
 */
package app.common.state;

import cn.seltador.ease.domain.repository.Result;

import s.a.f;
import s.a.h;

public final class DuplicateRecordAction implements f {

	public static final DuplicateRecordAction INSTANCE = new DuplicateRecordAction();

	@Override
	public final void a(h emitter) {
		emitter.b(new Result.StringException("record existed"));
	}
}
