package errors;

/** Stand-in for a library internal under an invented name (no jar has it): a failure with a code. */
public class CodedException extends Exception {
    public final String code;

    public CodedException(String code, String message) {
        super(message);
        this.code = code;
    }
}
