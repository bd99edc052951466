package viewcompat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** Stand-in for the core library's view statics under this name (not in the tree): content handed to a view. */
public final class ViewCompatCache {
    private ViewCompatCache() {
    }

    /** The part of the payload the view did not take, or null. */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
