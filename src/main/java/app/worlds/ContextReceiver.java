/*
 * Callback contract for receivers that are handed a Context once it is ready.
 */
package app.worlds;

import android.content.Context;

public interface ContextReceiver {
    void onContextReady(Context context);
}
