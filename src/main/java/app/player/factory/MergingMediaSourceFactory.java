package app.player.factory;

import app.util.AppHelpers;

import e.j.a.a.g2.d0;
import e.j.a.a.g2.f0;
import e.j.a.a.g2.h0;
import e.j.a.a.g2.o_2;
import e.j.a.a.g2.s_2;
import e.j.a.a.x0;

import java.util.Optional;

public class MergingMediaSourceFactory implements f0 {
	public s_2 mediaSourceFactory;
	public MergingMediaSourceFactory(s_2 mediaSourceFactory) {
		this.mediaSourceFactory=mediaSourceFactory;
	}

	@Override
	public d0 a(x0 mediaItem) {
		d0 mediaSource = mediaSourceFactory.a(mediaItem);

		// The tag may carry a second media item that is merged with the first one.
		final Object mediaSourceForTaste=Optional.ofNullable(mediaItem.b).map(TrackGroupExtractor.INSTANCE) .orElse(null);

		// Absent or non-x0 values keep the plain source unchanged.
		if(mediaSourceForTaste!=null&&mediaSourceForTaste instanceof x0){
			d0 tasteMediaSource=mediaSourceFactory.a((x0) mediaSourceForTaste);
			e.m.a.a.b(AppHelpers.newBuilder("merge media source: ").append(mediaSource instanceof o_2).toString());
			// The original source comes first and the second item's source after it.
			mediaSource=new h0(false,mediaSource instanceof o_2,mediaSource,tasteMediaSource);
		}

		// Runs for both the plain and the merged source.
		mediaSource.e();

		return mediaSource;
	}
}
