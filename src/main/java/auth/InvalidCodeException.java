/*
 * Subtype of ExpiredCodeException, so handlers for expired codes also receive it.
 */
package auth;

public final class InvalidCodeException extends ExpiredCodeException {
    public InvalidCodeException(String code, String message) {
        super(code, message);
    }
}
