package insetsanimation;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** Stand-in for the insets animation library's root (not in the tree): the last insets and the targets to update. */
public final class InsetsRoot {
    public final ArrayList targets = new ArrayList();
    public Insets start = Insets.NONE;
    public Insets end = Insets.NONE;
}
