package auth;

import checks.Checks;
import core.BaseException;

public class ProviderException extends BaseException {
    public final String code;

    public ProviderException(String code, String message) {
        super(message);
        // Empty codes are rejected; callers match on the end of code, for example
        // endsWith("APP_NOT_AUTHORIZED").
        Checks.checkNotEmpty(code);
        this.code = code;
    }
}
