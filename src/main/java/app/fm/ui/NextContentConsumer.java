/*
 * Moves the view model to the entry after the stored position in the list it receives. It hands
 * that content and its index to currentContent and currentIndex. If there is no such entry, it
 * calls onListEnd instead.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Consumer;

import java.util.List;

public final class NextContentConsumer implements Consumer {
    public final FmViewModel presenter;
    public final Integer position;

    public NextContentConsumer(FmViewModel presenter, Integer position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        List<VoiceContent> list = (List<VoiceContent>) o;
        // With position 2 and a three-element list, 3 <= 3, so there is no next entry. A null
        // position also counts as the end.
        if (position == null || list.size() <= position + 1) {
            presenter.onListEnd();
            return;
        }
        final int index = position + 1;
        final VoiceContent nextVoice = list.get(index);
        if (nextVoice != null) {
            presenter.currentContent.l(nextVoice);
            presenter.currentIndex.l(index);
            return;
        }
        // A null entry in the next slot is treated the same as reaching the end of the list.
        presenter.onListEnd();
    }
}
