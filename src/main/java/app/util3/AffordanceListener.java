/*
 * Callback contract for an affordance's lifecycle: start, shown, dismissed, error, deep-link start
 * and end, each with a Bundle payload where one is passed.
 */
package app.util3;

import android.os.Bundle;

public interface AffordanceListener {
    public void onAffordanceStarted();

    public void onDismissed(Bundle state);

    public void onError(Bundle error);

    public void onShown(Bundle args);

    public void onDeepLinkStarted();

    public void onAffordanceEnded();
}
