/*
 * Tracks the media card on show in currentCard and the one before it in previousCard. showCard,
 * recycleCard and expireCard call fresh() on the current card and then move it into previousCard.
 * The check methods compare a media id and voice tag with one holder, and only equal, non-empty
 * tags count as a match.
 */
package app.common.state;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.CardBean;

import java.util.Objects;

import m.p.p_2;

/**
 * 展示卡片
 */
public class CardManager {
	public static volatile CardManager instance;
	public p_2<CardBean> currentCard;

    public p_2<CardBean> previousCard;

    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    public CardManager() {
        this.currentCard = new p_2<>();
        this.previousCard = new p_2<>();
    }

    /**
     * Uses l on both holders, where expireCard does the same with i; previousCard gets null when
     * no card was current.
     */
    public final void recycleCard() {
        CardBean cardValue = this.currentCard.d();
        this.currentCard.l(null);
        if (cardValue != null) {
            cardValue.fresh();
        }
        this.previousCard.l(cardValue);
    }

    /**
     * True only when the previous card exists, isFresh holds, its mediaId matches and its tag is
     * equal and non-empty.
     */
    public boolean isCardFresh(long mediaId, String voiceTag) {
        CardBean cardValue = this.previousCard.d();
        return cardValue != null && cardValue.isFresh() && cardValue.mediaId == mediaId && Objects.equals(voiceTag, cardValue.tag) && !TextUtils.isEmpty(voiceTag) && !TextUtils.isEmpty(cardValue.tag);
    }

    /**
     * Returns true for an empty voiceTag, otherwise true only when the current card has this
     * mediaId and an equal non-empty tag; no current card gives false.
     */
    public boolean isCardMismatch(long mediaId, String voiceTag) {
        boolean isEmpty = TextUtils.isEmpty(voiceTag);
        if (isEmpty) {
            return true;
        }

        CardBean cardValue = this.currentCard.d();
        return cardValue != null && !(cardValue.mediaId != mediaId || !Objects.equals(voiceTag, cardValue.tag) || TextUtils.isEmpty(voiceTag) || TextUtils.isEmpty(cardValue.tag));
    }

    public boolean isFreshCardMismatch(long mediaId, String voiceTag) {
        boolean isEmpty = TextUtils.isEmpty(voiceTag);
        if (isEmpty) {
            return true;
        }
        CardBean cardValue = this.currentCard.d();
        return cardValue != null && cardValue.isFresh() && !(cardValue.mediaId != mediaId || !Objects.equals(voiceTag, cardValue.tag) || TextUtils.isEmpty(voiceTag) || TextUtils.isEmpty(cardValue.tag));
    }

    public void expireCard() {
        CardBean cardValue = this.currentCard.d();
        this.currentCard.i(null);
        if (cardValue != null) {
            cardValue.fresh();
        }
        this.previousCard.i(cardValue);
    }

    /**
     * A new card is set only when isCardMismatch is false. With no current card, showCard(5, "a")
     * recycles and sets card (5, "a"); a second identical call matches it, so it only recycles,
     * leaving currentCard null and previousCard holding (5, "a").
     */
    public void showCard(long mediaId, String voiceTag) {
        boolean isMismatch = isCardMismatch(mediaId, voiceTag);
        if (!isMismatch) {
            recycleCard();
            this.currentCard.l(new CardBean(mediaId, voiceTag));
        } else {
            recycleCard();
        }
    }

    public static CardManager get() {
        return getInstance();
    }
}
