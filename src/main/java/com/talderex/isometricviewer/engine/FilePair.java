/*
 * Holds a source file, a target file and a boolean flag as one immutable value, compared by
 * identity only.
 */
package com.talderex.isometricviewer.engine;

import java.io.File;

public final class FilePair {
    public final File source;
    public final File target;
    public final boolean flag;

    public FilePair(File source, File target, boolean flag) {
        this.source = source;
        this.target = target;
        this.flag = flag;
    }
}
