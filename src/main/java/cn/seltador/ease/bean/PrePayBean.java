/*
 * An immutable pair, set once by the constructor and read through its public final fields.
 */
package cn.seltador.ease.bean;

/**
 * A prepared payment waiting for its pay screen: the card and the channel (0 WeChat, 1 Alipay).
 */
public class PrePayBean {
    public final long cardId;
    public final int channelId;

    public PrePayBean(long cardId, int channelId) {
        this.cardId = cardId;
        this.channelId = channelId;
    }
}
