package app.database.index;

import app.database.snapshot.Index;
import app.database.snapshot.NamedNode;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): finds the child next to a node in an index's order. */
public interface NeighborLookup {
    NamedNode findNeighbor(Index index, NamedNode node, boolean reverse);
}
