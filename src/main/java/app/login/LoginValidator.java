/*
 * One static method forwards to LoginViewModel.isValidPhone, so every screen applies the same
 * phone rule.
 */
package app.login;

/**
 * The phone number check of the login screens, for the other screens that take a phone number.
 */
public final class LoginValidator {

    public static boolean isPhoneValid(String phone) {
        return LoginViewModel.isValidPhone(phone);
    }
}
