package ui;

/** Stand-in for Material's text field icon helper under its shrunk name (no jar has it). */
public final class b_2 {
    private b_2() {
    }

    /** The icon button's long click and its tooltip: the listener when there is one, else the button's description as a tooltip. */
    public static void H(com.google.android.material.internal.CheckableImageButton button, android.view.View.OnLongClickListener listener, CharSequence description) {
        button.setOnLongClickListener(listener);
        button.setLongClickable(listener != null);
        androidx.appcompat.widget.TooltipCompat.setTooltipText(button, listener == null ? description : null);
    }
}
