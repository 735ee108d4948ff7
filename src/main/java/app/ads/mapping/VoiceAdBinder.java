/*
 * Copies a voice item's type text, duration, id, title, subtitle and banner image onto the AdBean
 * given at construction, and sets its target type to "V"; the title is read through getTitle()
 * rather than from a field.
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Consumer;

public final class VoiceAdBinder implements Consumer {
	public final AdBean ad;

	public VoiceAdBinder(AdBean ad) {
		this.ad = ad;
	}

	@Override
	public final void accept(Object value) {
		AdBean target = ad;
		VoiceContent data = (VoiceContent) value;
		target.targetType = "V";
		target.typeText = data.typeText;
		target.duration = data.duration;
		target.targetId = data.id;
		target.targetTitle = data.getTitle();
		target.targetSubTitle = data.subTitle;
		target.img = data.bannerImg;
	}
}
