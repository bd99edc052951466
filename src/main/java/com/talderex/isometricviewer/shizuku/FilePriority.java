/*
 * Immutable pair of a file and an integer priority, both set once in the constructor.
 */
package com.talderex.isometricviewer.shizuku;

import java.io.File;

public final class FilePriority {
    public final File file;
    public final int priority;
    public FilePriority(File file, int priority) {
        this.file = file;
        this.priority = priority;
    }
}
