package app.alarm;

import m.p.y_2;

/**
 * Holds no state. It only gives the screen a view-model type.
 */
public class AlarmViewModel extends y_2 {
}
