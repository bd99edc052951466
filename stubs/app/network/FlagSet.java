package app.network;

import android.util.SparseBooleanArray;

/** Stand-in for the media player's set of int flags (not in the tree). */
public final class FlagSet {
    private final SparseBooleanArray flags;

    public FlagSet(int capacity) {
        flags = new SparseBooleanArray(capacity);
    }

    public void add(int flag) {
        flags.append(flag, true);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
