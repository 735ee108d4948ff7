/*
 * Holds either an integer code with flag set to false, or a boolean flag with a null code.
 */
package app.login;

public class LoginFlags {
    public final Integer code;
    public final boolean flag;

    public LoginFlags(Integer code, Integer msg) {
        this.code = code;
        this.flag = false;
    }

    public LoginFlags(boolean flag) {
        this.code = null;
        this.flag = flag;
    }
}
