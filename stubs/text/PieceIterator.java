package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for a library's splitting iterator under a renamed name (not in the tree): the pieces of a sequence between
 * the characters separator matches, each without the characters trim matches at its ends. */
public final class PieceIterator implements Iterator<String> {
    private final CharSequence sequence;
    private final CharFilter separator;
    private final CharFilter trim;
    private int offset;

    public PieceIterator(CharSequence sequence, CharFilter separator, CharFilter trim) {
        this.sequence = sequence;
        this.separator = separator;
        this.trim = trim;
    }

    @Override
    public boolean hasNext() {
        return offset <= sequence.length();
    }

    @Override
    public String next() {
        if (!hasNext()) throw new NoSuchElementException();
        int end = offset;
        while (end < sequence.length() && !separator.matches(sequence.charAt(end))) end++;
        int start = offset;
        int stop = end;
        while (start < stop && trim.matches(sequence.charAt(start))) start++;
        while (stop > start && trim.matches(sequence.charAt(stop - 1))) stop--;
        offset = end + 1;
        return sequence.subSequence(start, stop).toString();
    }
}
