// Stand-in for the FirebaseUI response factory (a sign-in service, not rebuilt) under the renamed name the tree uses: the result
// intent of a failed sign-in, carrying its error.
package xd;

import android.content.Intent;

public final class ResponseFactory {
    public static final String EXTRA_ERROR = "extra_error";

    private ResponseFactory() {
    }

    public static Intent fromError(Exception error) {
        return new Intent().putExtra(EXTRA_ERROR, error);
    }
}
