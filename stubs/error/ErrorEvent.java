package error;

/** Stand-in for a library's failure under a renamed name (not served under this name): the error a waiting call resumes with. */
public class ErrorEvent extends Exception {
    public ErrorEvent(String message) {
        super(message);
    }
}
