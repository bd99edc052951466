package com.google.android.material.internal;

/** Reaches NavigationMenuItemView's package-private checkable flag, which app.jaldevo.AccessibilityHelper kind 3 (the
 * item's accessibility delegate merged in) reads under a shrunk name; it has a setter and no getter. */
public final class NavigationMenuItemViews {
    private NavigationMenuItemViews() {}

    public static boolean checkable(NavigationMenuItemView itemView) {
        return itemView.checkable;
    }
}
