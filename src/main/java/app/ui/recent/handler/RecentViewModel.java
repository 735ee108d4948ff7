package app.ui.recent.handler;

import m.p.y_2;

/**
 * View model for the Recent screen; it holds no state of its own.
 */
public class RecentViewModel extends y_2 {

}
