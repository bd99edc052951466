package app.viewutil;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for the core library's API 29 view helper (not in the tree). */
public final class ViewCompatApi {
    private ViewCompatApi() {
    }

    public static void computeInsets(View view, Rect insets, Rect outLocalInsets) {
        view.computeSystemWindowInsets(new android.view.WindowInsets.Builder().setSystemWindowInsets(
                android.graphics.Insets.of(insets.left, insets.top, insets.right, insets.bottom)).build(), outLocalInsets);
    }
}
