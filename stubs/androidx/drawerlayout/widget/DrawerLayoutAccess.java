package androidx.drawerlayout.widget;

import android.view.View;

/** Reaches DrawerLayout's package-private open drawer lookup and layout attributes, which app.jaldevo.AccessibilityHelper
 * kind 4 (the drawer's accessibility delegate merged in) reads under shrunk names. */
public final class DrawerLayoutAccess {
    private DrawerLayoutAccess() {}

    /** The drawer that is open, or null. */
    public static View findOpenDrawer(DrawerLayout drawerLayout) {
        return drawerLayout.findOpenDrawer();
    }

    /** The layout attributes DrawerLayout reads for its children: reading them starts the class's statics. */
    public static int[] layoutAttrs() {
        return DrawerLayout.LAYOUT_ATTRS;
    }
}
