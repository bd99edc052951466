/*
 * Static wrapper that sets an Outline's shape from a convex Path.
 */
package graphics.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {
    public static void applyConvexPath(Outline outline, Path path) {
        // The path is handed to the outline directly.
        outline.setConvexPath(path);
    }
}
