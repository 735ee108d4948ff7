/*
 * Maps a VoiceContent to its promoteTitle; one stateless INSTANCE serves every call, and an
 * argument of any other type throws ClassCastException.
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class VoiceTitleMapper implements Function {
	public static final VoiceTitleMapper INSTANCE = new VoiceTitleMapper();

	@Override
	public final Object apply(Object value) {
		VoiceContent content = (VoiceContent) value;
		int unsetValue = AdBean.UNSET_VALUE;
		return content.promoteTitle;
	}
}
