package s;

/** Stand-in for a shrunk popup menu listener under a name no jar has: a menu item click and the popup's dismissal. */
public interface a_2 {
    boolean onMenuItemClick(android.view.MenuItem item);

    void onDismiss();
}
