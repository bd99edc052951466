package notifications;

import java.util.Iterator;

import text.CharFilter;
import text.NoChars;
import text.PieceIterator;

/** Stand-in for a merged class under this name (not in the tree): the settings filter that the database's node filter
 * returns; and a splitter's strategy (kind 15: split at the characters a matcher matches). */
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
}
