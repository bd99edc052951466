/*
 * Provider error subtype that only passes its code and message upward.
 */
package auth;

public final class AppNotAuthorizedException extends ProviderException {
    public AppNotAuthorizedException(String code, String message) {
        super(code, message);
    }
}
