/*
 * Provider error carrying a code; it adds no fields or behavior.
 */
package auth;

public final class UnauthorizedDomainException extends ProviderException {
    public UnauthorizedDomainException(String code, String message) {
        super(code, message);
    }
}
