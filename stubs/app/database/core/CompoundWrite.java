package app.database.core;

import app.database.snapshot.Node;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): the pending writes over a place in the tree (here one complete node, or none). */
public final class CompoundWrite {
    public final Node node;

    public CompoundWrite(Node node) {
        this.node = node;
    }

    /** The writes under path. */
    public CompoundWrite childWrite(Path path) {
        Node current = node;
        Path rest = path;
        while (current != null && rest.getFront() != null) {
            current = current.getChild(rest.getFront());
            rest = rest.popFront();
        }
        return new CompoundWrite(current);
    }

    /** The complete node written at path, or null when nothing complete is written there. */
    public Node completeNodeAt(Path path) {
        return childWrite(path).node;
    }

    /** The given node with these writes applied over it. */
    public Node applyTo(Node base) {
        return node != null ? node : base;
    }
}
