package app.graphics.unit;

/** Stand-in for the drawing library's layout direction under a name no jar has (not served, not rebuilt). */
public enum LayoutDirection {
    Ltr,
    Rtl
}
