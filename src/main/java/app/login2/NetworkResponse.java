package app.login2;

/**
 * The raw answer a request of the login SDK's HTTP queue got.
 */
public class NetworkResponse {
}
