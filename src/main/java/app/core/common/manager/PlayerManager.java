package app.core.common.manager;

import cn.seltador.ease.domain.model.CardBean;

import app.common.state.CardManager;

import m.p.p_2;

/**
 * The search screen's view of the list cards (held by {@link CardManager}): the card of the item
 * now playing, the card it replaced, and the tap on an item already playing, which turns its card.
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public final p_2<CardBean> playState = CardManager.getInstance().currentCard;
    public final p_2<CardBean> currentContent = CardManager.getInstance().previousCard;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void togglePlay(long contentId, String tag) {
        CardManager.getInstance().showCard(contentId, tag);
    }
}
