/*
 * Marker type that lets a UiEvent be built with neither text nor resId set.
 */
package app.login;

public class TextHolder {

    public TextHolder(String text) {
    }
}
