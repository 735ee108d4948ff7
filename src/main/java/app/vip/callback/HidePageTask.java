/*
 * Runnable that calls refresh(false) on its VipViewModel and does no other work.
 */
package app.vip.callback;

public final class HidePageTask implements Runnable {
    public final VipViewModel owner;

    public HidePageTask(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh(false);
    }
}
