/*
 * Emitter source used by HomeViewModel.loadPopups: it calls recentMasters on the view model and
 * passes the result to the emitter, turning a null result from a missing play trace or content
 * lookup into an empty list.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.Master;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import s.a.s.e.d.a;

public final class MasterListSubscribe implements s.a.m_2 {
    public final HomeViewModel viewModel;

    public MasterListSubscribe(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(s.a.k emitter) {
        List<Master> masters = Optional.ofNullable(viewModel.recentMasters()).orElse(new ArrayList<>());
        ((a.a_2) emitter).b(masters);
    }
}
