/*
 * Comparator with three orders chosen by mode. Mode 0 orders Pairs by their Long second value,
 * largest first. Mode 1 orders map entries by their Long value, largest first. Other modes order
 * files by last-modified time, oldest first.
 */
package app.buildings;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
                Pair pair2 = (Pair) a;
                Pair pair1 = (Pair) b;
                // The arguments are swapped to give descending order. Because compareValues ranks
                // null below any value, null values end up last.
                return kotlin.comparisons.ComparisonsKt.compareValues((Long) pair1.getSecond(), (Long) pair2.getSecond());
            case 1:
                Map.Entry entry1 = (Map.Entry) a;
                Map.Entry entry2 = (Map.Entry) b;
                return kotlin.comparisons.ComparisonsKt.compareValues((Long) entry2.getValue(), (Long) entry1.getValue());
            default:
                File file = (File) a;
                File file2 = (File) b;
                // lastModified returns 0 for a file that does not exist, so such files sort first.
                return kotlin.comparisons.ComparisonsKt.compareValues(file.lastModified(), file2.lastModified());
        }
    }
}
