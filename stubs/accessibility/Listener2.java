package accessibility;

import android.view.View;

/** Stand-in for an accessibility library internal under a name no jar has (not served under this name): an action performed on a view. */
public interface Listener2 {
    boolean perform(View view);
}
