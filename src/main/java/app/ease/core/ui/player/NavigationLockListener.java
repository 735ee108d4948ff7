/*
 * One call with no arguments or result; what locking does is left to each implementer.
 */
package app.ease.core.ui.player;

/**
 * A screen whose navigation can be locked while the player takes over, as MainActivity locks its
 * bottom navigation.
 */
public interface NavigationLockListener {
    void lockNavigation();
}
