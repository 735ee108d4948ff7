/*
 * Maps a Report.LabelCount to its count as an int; any other type throws ClassCastException.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Report;

import java.util.function.ToIntFunction;

public final class LabelCountFunction implements ToIntFunction {
  public static final LabelCountFunction INSTANCE = new LabelCountFunction();

  @Override
  public final int applyAsInt(Object object) {
    return ((Report.LabelCount) object).count;
  }
}
