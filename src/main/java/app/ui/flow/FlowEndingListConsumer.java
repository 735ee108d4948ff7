/*
 * Receives the ambiance list from an RxJava chain and hands it to the view model's ambiances
 * field.
 */
package app.ui.flow;

import cn.seltador.ease.domain.model.Ambiance;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FlowEndingListConsumer implements Consumer {
    public final FlowEndingViewModel viewModel;

    public FlowEndingListConsumer(FlowEndingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast is unchecked. A list from AmbianceListMapper is never null, so size() is then
        // safe.
        List<Ambiance> ambiances = (List) o;
        e.m.a.a.g(1, "FlowEndingViewModel", ambiances.size());
        viewModel.ambiances.l(ambiances);
    }
}
