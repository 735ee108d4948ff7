/*
 * Stateless Function, used through the shared INSTANCE, that casts each input to Report.LabelCount
 * and returns that count's percent field.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Report;

import java.util.function.Function;

public final class LabelPercentMapper implements Function {
    public static final LabelPercentMapper INSTANCE = new LabelPercentMapper();

    @Override
    public final Object apply(Object obj) {
        Report.LabelCount labelCount = (Report.LabelCount) obj;
        int i = ReportAdapter.ReportCardViewHolder.UNSET_INDEX;
        return labelCount.percent;
    }
}
