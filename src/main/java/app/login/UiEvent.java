/*
 * UI message for the login screens. Each constructor sets only its own field, leaving the other
 * two null.
 */
package app.login;

public class UiEvent {
    public String text;
    public Integer resId;
    public TextHolder textHolder;

    public UiEvent(String text) {
        this.text = text;
    }

    public UiEvent(Integer resId) {
        this.resId = resId;
    }

    public UiEvent(TextHolder text) {
        this.textHolder = text;
    }
}
