package errors;

/** Stand-in for Firebase App Check's failure under a name no jar has (not served). */
public class AppCheckException extends Exception {
    public AppCheckException(String message, Throwable cause) {
        super(message, cause);
    }
}
