/*
 * Provider error with a credential and session info assigned after construction, both initially
 * null.
 */
package auth;

public final class MultiFactorException extends ProviderException {
    public AuthCredential credential;
    public String sessionInfo;

    public MultiFactorException(String code, String message) {
        super(code, message);
    }
}
