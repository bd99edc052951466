/*
 * Static helper reporting whether a context uses device-protected storage.
 */
package app.util5;

import android.content.Context;

public abstract class DeviceStorage {
    public static boolean isDeviceProtected(Context context) {
        return context.isDeviceProtectedStorage();
    }
}
