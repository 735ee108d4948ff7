/*
 * Copies an album's id, title, subtitle and banner image onto the AdBean given at construction,
 * and sets that ad's target type to "A".
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.AlbumContent;

import java.util.function.Consumer;

public final class AlbumAdBinder implements Consumer {
	public final AdBean ad;

	public AlbumAdBinder(AdBean ad) {
		this.ad = ad;
	}

	@Override
	public final void accept(Object value) {
		AdBean target = ad;
		// If the value is not an AlbumContent, the cast throws ClassCastException before any field
		// of the ad is written.
		AlbumContent data = (AlbumContent) value;
		target.targetType = "A";
		target.targetId = data.id;
		target.targetTitle = data.title;
		target.targetSubTitle = data.subTitle;
		target.img = data.bannerImg;
	}
}
