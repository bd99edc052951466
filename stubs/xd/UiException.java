// Stand-in for the FirebaseUI sign-in error (a sign-in service, not rebuilt) under the renamed name the tree uses: a code, its
// text and the cause.
package xd;

public class UiException extends Exception {
    public final int code;

    public UiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
