package n;

import android.view.Menu;
import android.view.MenuItem;

/** Stand-in (appcompat internals under a shrunk name no jar has): an action mode callback: d create, e prepare, h item clicked, o destroy. */
public interface a_2 {
    boolean d(b_2 mode, Menu menu);

    boolean e(b_2 mode, Menu menu);

    boolean h(b_2 mode, MenuItem item);

    void o(b_2 mode);
}
