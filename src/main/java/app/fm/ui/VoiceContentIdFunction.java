/*
 * Maps a VoiceContent to its id; the shared instance is stateless, and a non-VoiceContent argument
 * fails the cast.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class VoiceContentIdFunction implements Function {

  public static final VoiceContentIdFunction instance = new VoiceContentIdFunction();

  @Override
  public final Object apply(Object t) {
    return ((VoiceContent) t).id;
  }
}
