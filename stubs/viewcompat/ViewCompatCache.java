package viewcompat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** Stand-in for the core library's view statics under this name (not in the tree): content handed to a view, the animator cache. */
public final class ViewCompatCache {
    /** The view property animators made so far, by view (AccessibilityHelper reads it). */
    public static final java.util.WeakHashMap<View, Object> cache = new java.util.WeakHashMap<>();

    private ViewCompatCache() {
    }

    /** The part of the payload the view did not take, or null. */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
