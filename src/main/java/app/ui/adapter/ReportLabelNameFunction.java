/*
 * Returns the name of a Report.LabelCount through the shared INSTANCE; passing any other type
 * throws ClassCastException.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Report;

import java.util.function.Function;

public final class ReportLabelNameFunction implements Function {
  public static final ReportLabelNameFunction INSTANCE = new ReportLabelNameFunction();

  @Override
  public final Object apply(Object object) {
    return ((Report.LabelCount) object).name;
  }
}
