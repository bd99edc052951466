package tree;

import java.util.Comparator;

/** Stand-in for the realtime database's index, the order of named nodes (not in the tree). */
public interface NodeOrder extends Comparator<PathEntry> {
}
