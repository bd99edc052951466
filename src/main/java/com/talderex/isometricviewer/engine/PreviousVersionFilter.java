/*
 * Accepts files whose name starts with the base file's name plus ".previous-"; base world.dat
 * accepts world.dat.previous-3, comparing names only.
 */
package com.talderex.isometricviewer.engine;

import java.io.File;
import java.io.FileFilter;

public final class PreviousVersionFilter implements FileFilter {
    public final File base;

    public PreviousVersionFilter(File base) {
        this.base = base;
    }

    @Override
    public final boolean accept(File file) {
        return file.getName().startsWith(this.base.getName() + ".previous-");
    }
}
