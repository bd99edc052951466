/*
 * Immutable outcome of a world launch: an intent with result code 0 on success, or no intent with
 * a string resource id and a flag saying whether to close afterwards.
 */
package app.worlds;

import android.content.Intent;

public final class LaunchResult {
    public final Intent intent;
    public final int resultCode;
    public final boolean closeAfter;

    public LaunchResult(Intent intent, int resultCode, boolean closeAfter) {
        this.intent = intent;
        this.resultCode = resultCode;
        this.closeAfter = closeAfter;
    }

    public static LaunchResult failure(int resId, boolean closeAfter) {
        return new LaunchResult(null, resId, closeAfter);
    }
}
