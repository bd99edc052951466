/*
 * Provider error type that CompletionCallback reports on the caller's executor instead of sending.
 */
package auth;

public final class NetworkException extends ProviderException {
    public NetworkException(String code, String message) {
        super(code, message);
    }
}
