package notifications;

import java.util.Iterator;

import app.messaging.pipeline.ChildSupplier;
import source.ChildSource;
import text.CharFilter;
import text.NoChars;
import text.PieceIterator;

/** Stand-in for a merged class under this name (not in the tree): the settings filter that the database's node filter
 * returns (kind 16: the indexed filter, matcher its order, which sets a changed child and keeps the rest); and a
 * splitter's strategy (kind 15: split at the characters a matcher matches). */
public class ArchiveEntry {
    public final Object matcher;
    public final int kind;

    public ArchiveEntry() {
        this(null, 0);
    }

    public ArchiveEntry(Object matcher, int kind) {
        this.matcher = matcher;
        this.kind = kind;
    }

    /** The pieces of sequence for splitter (which trims nothing: the only splitter made, TypedHolder.ofChar, has no trimmer). */
    public Iterator<String> splitIterator(Object splitter, CharSequence sequence) {
        return new PieceIterator(sequence, (CharFilter) matcher, NoChars.INSTANCE);
    }

    /** Kind 16: the node with the child set, or the same encoder when the child is unchanged. */
    public tree.PathEncoder compose(tree.PathEncoder encoder, tree.EntryKey key, tree.Node node, ChildSource source,
                                    ChildSupplier supplier, Object tracker) {
        return encoder.node.getChild(key).equals(node) ? encoder : encoder.updateChild(key, node);
    }

    /** Kind 16: a whole new node replaces the old one. */
    public tree.PathEncoder apply(tree.PathEncoder oldEncoder, tree.PathEncoder newEncoder, Object tracker) {
        return newEncoder;
    }
}
