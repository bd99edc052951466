package app.view;

/** Stand-in for the core library's window insets listener under a name no jar has (not served under this name): insets handed to a view. */
public interface Listener {
    WindowInsetsState onApplyWindowInsets(android.view.View view, WindowInsetsState insets);
}
