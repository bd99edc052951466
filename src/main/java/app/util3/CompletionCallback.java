/*
 * Two-way completion contract that delivers either a success Bundle or an error Bundle.
 */
package app.util3;

import android.os.Bundle;

public interface CompletionCallback {
    void onCompleted(Bundle bundle);

    void onError(Bundle bundle);
}
