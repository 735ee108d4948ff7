/*
 * An eager singleton whose three fields are the very holder objects of CardManager and
 * RestrictRepository, taken when INSTANCE is built. Observing them here is the same as observing
 * the originals.
 */
package app.core.common.manager;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import app.common.state.CardManager;
import app.common.state.RestrictRepository;

import m.p.p_2;

/**
 * The search screen's view of the list cards (held by {@link CardManager}): the card of the item
 * now playing, the card it replaced, and the tap on an item already playing, which turns its card;
 * and the onboarding demo's view of the listening restriction (held by {@link RestrictRepository}).
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    /**
     * As the code reads, playState is CardManager's currentCard and currentContent is its
     * previousCard.
     */
    public final p_2<CardBean> playState = CardManager.getInstance().currentCard;
    public final p_2<CardBean> currentContent = CardManager.getInstance().previousCard;
    public final p_2<Restrict> restrict = RestrictRepository.getInstance().restrict;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void togglePlay(long contentId, String tag) {
        // Nothing is toggled here; the call only asks CardManager to show the card for this id and
        // tag.
        CardManager.getInstance().showCard(contentId, tag);
    }

    /** Marks on the restriction that the user skipped the onboarding demo. */
    public void onDemoSkipped() {
        // Does nothing before a restriction exists. Otherwise it changes the held object in place
        // and publishes it again, so observers see skipDemo.
        Optional.ofNullable(restrict.d()).ifPresent(r -> {
            r.skipDemo = true;
            RestrictRepository.getInstance().publishRestrict(r);
        });
    }
}
