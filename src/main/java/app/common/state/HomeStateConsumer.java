/*
 * Writes each home-page state it receives into the repository's holders and starts the advert load
 * for state 1.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

/**
 * 更新首页状态
 */
public final class HomeStateConsumer implements Consumer<Integer> {
    public final UserFlagRepository state;

    public HomeStateConsumer(UserFlagRepository state) {
        this.state = state;
    }

    /**
     * 更新页面状态，状态为1时加载活动广告
     */
    @Override
    public final void accept(Integer state) {
        UserFlagRepository repo = this.state;
        // readyFlag is true only for state 2 while no sleep type is set; a null state fails when
        // unboxed for the comparison.
        repo.readyFlag.l(state == 2 && SettingStore.getInstance().getSleepType() < 0);
        repo.typeSubject.l(state);
        ActivityAdManager man = ActivityAdManager.getInstance();
        if (state == 1) {
            man.loadActivity();
        }
    }
}
