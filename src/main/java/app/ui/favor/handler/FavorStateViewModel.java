package app.ui.favor.handler;

import m.p.y_2;

/**
 * Favor screen view model with no state of its own.
 */
public class FavorStateViewModel extends y_2 {
}
