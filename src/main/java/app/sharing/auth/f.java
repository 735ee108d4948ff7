/*
 * An immutable error value: a numeric code with a message and a detail, all final and set only in
 * the constructor.
 */
package app.sharing.auth;

/**
 * An error the QQ open SDK code reports to a {@link UiListener}: a code, a message and a detail.
 */
public class f {
    public final int errorCode;
    public final String errorMessage;
    /**
     * Any of the strings may be null; nothing here checks them.
     */
    public final String errorDetail;

    public f(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
