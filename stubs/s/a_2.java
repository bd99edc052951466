package s;

/** Stand-in for a shrunk popup menu listener under a name no jar has: a menu item click. */
public interface a_2 {
    boolean onMenuItemClick(android.view.MenuItem item);
}
