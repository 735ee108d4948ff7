/*
 * Moves the view model back to the entry before the stored position in the received list, handing
 * that content and its index to currentContent and currentIndex. There is no end callback: a null
 * or zero position, or a null earlier entry, leaves everything unchanged.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Consumer;

import java.util.List;

public final class PreviousContentConsumer implements Consumer {
    public final FmViewModel presenter;
    public final Integer position;

    public PreviousContentConsumer(FmViewModel presenter, Integer position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        final List<VoiceContent> list = (List<VoiceContent>) o;
        // Position 0 gives -1 < 0, so the first entry has no predecessor and the method returns.
        if (position == null || position - 1 < 0) return;
        final int index = position - 1;
        final VoiceContent preVoice = list.get(index);
        if (preVoice != null) {
            presenter.currentContent.l(preVoice);
            presenter.currentIndex.l(index);
        }
    }
}
