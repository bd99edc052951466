// Stand-in for the FirebaseUI sign-in screens' error (a sign-in service, not rebuilt), under the renamed name the
// tree uses: a failure with its code.
package providers;

public class ErrorCode extends Exception {
    public final int code;

    public ErrorCode(int code) {
        super("sign-in error " + code);
        this.code = code;
    }
}
