/*
 * Sorts files by their path relative to wbfDir, comparing the relative path strings; all three
 * kinds sort the same way.
 */
package com.talderex.isometricviewer.engine;

import java.io.File;
import java.util.Comparator;

/** Orders files by their path relative to {@code wbfDir}. */
public final class PathComparator implements Comparator {
    public final int kind;
    public final File wbfDir;

    public PathComparator( File wbfDir, int kind ) {
        this.kind = kind;
        this.wbfDir = wbfDir;
    }

    @Override
    public final int compare( Object a, Object b ) {
        switch (kind) {
            case 0:
                // compareValues orders the strings lexicographically by char, so "a/b" sorts
                // before "a2" because '/' is 47 and '2' is 50. relativeTo throws
                // IllegalArgumentException when a file cannot be made relative to wbfDir.
                return kotlin.comparisons.ComparisonsKt.compareValues(kotlin.io.FilesKt.relativeTo((File) a, wbfDir).getPath(), kotlin.io.FilesKt.relativeTo((File) b, wbfDir).getPath());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(kotlin.io.FilesKt.relativeTo((File) a, wbfDir).getPath(), kotlin.io.FilesKt.relativeTo((File) b, wbfDir).getPath());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(kotlin.io.FilesKt.relativeTo((File) a, wbfDir).getPath(), kotlin.io.FilesKt.relativeTo((File) b, wbfDir).getPath());
        }
    }
}
