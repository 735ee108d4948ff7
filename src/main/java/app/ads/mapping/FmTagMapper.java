/*
 * Maps an FmBean to its tagCode; the single INSTANCE holds no state, so it serves every call.
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.FmBean;

import java.util.function.Function;

public final class FmTagMapper implements Function {

	public static final FmTagMapper INSTANCE = new FmTagMapper();

	@Override
	public final Object apply(Object value) {
		FmBean bean = (FmBean) value;
		return bean.tagCode;
	}
}
