package insetsanimation;

import androidx.core.graphics.Insets;

/** Stand-in for the insets animation library's inset consumer (not in the tree): the insets it animates between. */
public class InsetsTarget {
    public Insets start = Insets.NONE;
    public Insets end = Insets.NONE;
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}
