/*
 * Provider error subtype that only passes its code and message upward.
 */
package auth;

public final class InvalidRequestException extends ProviderException {
    public InvalidRequestException(String code, String message) {
        super(code, message);
    }
}
