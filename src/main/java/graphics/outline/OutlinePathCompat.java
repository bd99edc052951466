/*
 * Static wrapper that sets an Outline's shape from an arbitrary Path.
 */
package graphics.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathCompat {
    public static void applyPath(Outline outline, Path path) {
        // Unlike OutlineCompat, this uses setPath, which takes the path as is.
        outline.setPath(path);
    }
}
