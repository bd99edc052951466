/*
 * Declares how to build an Intent from an input and how to read an output back from a returned
 * Intent and result code; createRequest returns null unless overridden.
 */
package ui.intent;

import android.content.Context;
import android.content.Intent;

import library.version.MultiHolder;

public abstract class IntentFactory {

    public abstract Intent buildIntent(Context context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public MultiHolder createRequest(Context context, Object input) {
        return null;
    }
}
