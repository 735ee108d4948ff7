/*
 * Holds one lazily created instance with a tipsShown flag that starts false, and tipsData for tip
 * signals.
 */
package app.common.state;

import cn.seltador.ease.domain.model.TipsBean;

import m.p.p_2;

public class TipsStore {
    public static volatile TipsStore instance;

    public boolean tipsShown = false;

    public p_2<TipsBean.TipsSignal> tipsData = new p_2<>();


    public static TipsStore getInstance() {
        if (instance == null) {
            instance = new TipsStore();
        }
        return instance;
    }
}
