/*
 * Orders values according to kind. Kind 0 puts files newest first by lastModified, and kind 1 puts
 * strings longest first. Kinds 2 and 5 sort draw calls and projected corner handles by descending
 * depth. Kinds 3 and 4 sort chunk spans and buffer ranges by ascending offset, and any other kind
 * sorts Triples by their first String, ascending.
 */
package com.talderex.isometricviewer.engine;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((String) obj2).length(), ((String) obj).length());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DrawCall) obj2).depth, ((DrawCall) obj).depth);
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChunkSpan) obj).range.offset, ((ChunkSpan) obj2).range.offset);
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((BufferRange) obj).offset, ((BufferRange) obj2).offset);
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ProjectedCornerHandle) obj2).depth, ((ProjectedCornerHandle) obj).depth);
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((kotlin.Triple) obj).getFirst(), (String) ((kotlin.Triple) obj2).getFirst());
        }
    }
}
