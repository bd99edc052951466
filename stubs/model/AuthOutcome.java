// Stand-in for the FirebaseUI sign-in outcome (a sign-in service, not rebuilt), under the renamed name the
// tree uses: loading, a value, or a failure.
package model;

public final class AuthOutcome {
    public final Object value;
    public final Exception error;
    public final boolean loading;

    private AuthOutcome(Object value, Exception error, boolean loading) {
        this.value = value;
        this.error = error;
        this.loading = loading;
    }

    public static AuthOutcome failure(Exception error) {
        return new AuthOutcome(null, error, false);
    }

    public static AuthOutcome success(Object value) {
        return new AuthOutcome(value, null, false);
    }

    public static AuthOutcome forLoading() {
        return new AuthOutcome(null, null, true);
    }
}
