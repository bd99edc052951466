package app.messaging.pipeline;

import tree.NodeOrder;
import tree.PathEntry;

/** Stand-in for the realtime database's complete child source (not in the tree): the next child the cache knows. */
public interface ChildSupplier {
    /** The child after [after] in [order] (before it when [reverse]), or null. */
    PathEntry nextChild(NodeOrder order, PathEntry after, boolean reverse);
}
