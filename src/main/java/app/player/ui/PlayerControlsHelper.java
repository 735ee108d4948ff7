/*
 * Has one static method, which accepts any arguments, null included, and ignores them.
 */
package app.player.ui;

public final class PlayerControlsHelper {


    // 空实现
    public static void applyLayout(PlayerView2 playerView, boolean isJoined, boolean liked) {
    }
}
