// Stand-in for the FirebaseUI sign-in screens' "a screen must be shown first" outcome (a sign-in service, not
// rebuilt), under the renamed name the tree uses: the intent or pending intent to start, with its request code.
package yd;

import android.app.PendingIntent;
import android.content.Intent;

public class IntentRequiredException extends providers.ErrorCode {
    public final Intent intent;
    public final PendingIntent pendingIntent;
    public final int requestCode;

    public IntentRequiredException() {
        this(null, null, 0);
    }

    public IntentRequiredException(PendingIntent pendingIntent) {
        this(null, pendingIntent, 0);
    }

    public IntentRequiredException(PendingIntent pendingIntent, int requestCode) {
        this(null, pendingIntent, requestCode);
    }

    public IntentRequiredException(Intent intent, int requestCode) {
        this(intent, null, requestCode);
    }

    private IntentRequiredException(Intent intent, PendingIntent pendingIntent, int requestCode) {
        super(0);
        this.intent = intent;
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }
}
