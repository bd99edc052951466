package obstruction;

import android.view.View;

import java.lang.ref.WeakReference;

/** Stand-in for the open measurement SDK's friendly obstruction under an invented name (not served): a view over the ad that does not hide it, held weakly. */
public final class FriendlyObstruction {
    public final WeakReference<View> viewRef;

    public FriendlyObstruction(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
