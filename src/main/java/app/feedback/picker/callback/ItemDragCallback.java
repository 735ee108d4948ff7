package app.feedback.picker.callback;

/**
 * What the picture grid holds to reach the feedback screen when a picture is long-pressed, so the
 * screen's drag can start.
 */
public interface ItemDragCallback {
}
