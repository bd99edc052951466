package app.dispatch6;

import android.util.Log;

/**
 * Stand-in for the in-tree ad SDK's expression error reports under this shrunk name (no library has it):
 * the error is logged and the caller goes on with null.
 */
public final class ExpressionErrors {
    private ExpressionErrors() {
    }

    public static void unsupported(String message) {
        Log.e("AdSdk", message);
    }

    public static void invalidExpression() {
        Log.e("AdSdk", "invalid expression");
    }
}
