/*
 * Supplies the presenter's recent contents to an emitter, substituting an empty ArrayList for null
 * so the receiver never gets null; the emitter must be an a.a_2 or the cast throws.
 */
package app.home.bind;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import s.a.s.e.d.a;

public final class ListEmitter implements s.a.m_2 {
    public final HomeViewModel presenter;

    public ListEmitter(HomeViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(s.a.k emitter) {
        List list = (List) Optional.ofNullable(presenter.recentContents()).orElse(new ArrayList<>());
        ((a.a_2) emitter).b(list);
    }
}
