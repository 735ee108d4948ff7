/*
 * A single shared instance whose isVip asks UserSession on every call, so the answer follows the
 * session and nothing is stored here.
 */
package app.base.core.state;

import app.common.state.UserSession;

/**
 * The member's VIP state as the course screens ask for it: the signed-in account's paid VIP,
 * which the session keeps.
 */
public class VipManager {
    public static final VipManager instance = new VipManager();

    public static VipManager getInstance() {
        return instance;
    }

    public boolean isVip() {
        return UserSession.getInstance().isVip();
    }
}
