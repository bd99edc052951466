package events;

import tree.EntryKey;
import tree.PathEncoder;

/**
 * Stand-in for the realtime database's child change (not in the tree): [kind] 1 removed, 2 added, 4 changed, of the
 * child [key], with its node [path] and, for a change, the node before ([previousPath]).
 */
public class ChildChange {
    public final int kind;
    public final PathEncoder path;
    public final EntryKey key;
    public final PathEncoder previousPath;

    public ChildChange(int kind, PathEncoder path, EntryKey key, PathEncoder previousPath) {
        this.kind = kind;
        this.path = path;
        this.key = key;
        this.previousPath = previousPath;
    }
}
