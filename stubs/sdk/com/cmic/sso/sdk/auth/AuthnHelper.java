// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.auth;

/** The SDK's entry point. The app only holds a field of this type and never calls it. */
public class AuthnHelper {
}
