/*
 * Non-final provider error; InvalidCodeException extends it, so catching this also catches that.
 */
package auth;

public class ExpiredCodeException extends ProviderException {
    public ExpiredCodeException(String code, String message) {
        super(code, message);
    }
}
