/*
 * Maps a Report.LabelCount to its name through the shared stateless INSTANCE; any other object
 * throws ClassCastException.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.Report;

import java.util.function.Function;

public final class LabelNameFunction implements Function {
    public static final LabelNameFunction INSTANCE = new LabelNameFunction();

    @Override
    public final Object apply(Object object) {
        return ((Report.LabelCount)object).name;
    }
}
