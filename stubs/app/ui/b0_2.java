package app.ui;

/** Stand-in for Material's text field end icon helper under its shrunk name (no jar has it): its icon button (f) and the icon's long-click listener (k). */
public class b0_2 {
    public com.google.android.material.internal.CheckableImageButton f;
    public android.view.View.OnLongClickListener k;
}
