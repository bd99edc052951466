/*
 * Comparator that breaks ties from a wrapped comparator with one extra key chosen by mode: 0 uses
 * a TileOrderComparator then offsetZ, 1 and 2 add offsetX and fileName on top of another
 * ChainedComparator, 3 adds SortKey.COMPARATOR on the key, and any other mode adds order. Nesting
 * instances builds multi-key orderings; each level consults its own key only when everything
 * beneath it ties.
 */
package com.talderex.isometricviewer.addon;

import entries.SortableEntry;
import sorting.SortKey;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    /**
     * Defaults to mode 3, the only mode that calls any comparator as delegate without casting it.
     */
    public ChainedComparator(Comparator comparator) {
        this.mode = 3;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.mode) {
            case 0: {
                int primary = ((TileOrderComparator) delegate).compare((StructureAddonTile) obj, (StructureAddonTile) other);
                // compareValues treats null as smaller than any non-null value, so it never throws
                // on a missing key.
                return primary == 0
                        ? ComparisonsKt.compareValues(((StructureAddonTile) obj).offsetZ, ((StructureAddonTile) other).offsetZ)
                        : primary;
            }
            case 1: {
                int primary = ((ChainedComparator) delegate).compare(obj, other);
                return primary == 0
                        ? ComparisonsKt.compareValues(((StructureAddonTile) obj).offsetX, ((StructureAddonTile) other).offsetX)
                        : primary;
            }
            case 2: {
                int primary = ((ChainedComparator) delegate).compare(obj, other);
                return primary == 0
                        ? ComparisonsKt.compareValues(((StructureAddonTile) obj).fileName, ((StructureAddonTile) other).fileName)
                        : primary;
            }
            case 3: {
                // When the delegate ties, both elements must be SortableEntry or the casts below
                // throw ClassCastException.
                int primary = delegate.compare(obj, other);
                if (primary == 0) {
                    SortKey typeA = ((SortableEntry) obj).key;
                    SortKey typeB = ((SortableEntry) other).key;
                    Comparator cmp = SortKey.COMPARATOR;
                    return cmp.compare(typeA, typeB);
                }
                return primary;
            }
            default: {
                int primary = ((ChainedComparator) delegate).compare(obj, other);
                return primary == 0
                        ? ComparisonsKt.compareValues(((SortableEntry) obj).order, ((SortableEntry) other).order)
                        : primary;
            }
        }
    }

    public ChainedComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.delegate = comparator;
    }
}
